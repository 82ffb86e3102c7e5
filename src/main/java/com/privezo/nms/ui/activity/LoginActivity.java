package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.LoginRespBean;
import com.privezo.nms.entity.resbean.SMSCodeRespBean;
import com.privezo.nms.entity.resbean.UpdateInfoRespBean;
import com.privezo.nms.entity.resbean.WxAuthRespBean;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.LoginPresenter;
import com.privezo.nms.ui.view.ILoginView;
import com.privezo.nms.utils.ActivityHelper;
import com.privezo.nms.utils.PhoneNumUtil;
import com.privezo.nms.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 登录界面. Logs in with phone and password; "验证码登录" opens GenCodeActivity, which sends the SMS
 * code itself; WeChat login asks WeChat for an auth code (answered as bus event 7 by
 * WXEntryActivity), exchanges it for openid/unionid and logs in with them. A WeChat account that
 * the server does not know goes on to BindingPhoneActivity. Registered with ActivityHelper so that
 * the code and binding screens can close it with finishAll().
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_password_forget)
    TextView tvPasswordForget;
    @BindView(R.id.tv_wx)
    TextView tvWx;

    /**
     * From the WeChat auth exchange; forwarded to BindingPhoneActivity when the WeChat login finds
     * no account.
     */
    private String openId;
    private String unionId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.getInstance().removeActivity(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("登录");
        initBus();
    }

    @Override
    protected void initData() {

    }

    private void initBus() {
        QmsBus.getDefault().acceptDefaultEvent(this, new QmsBus.Receiver() {
            @Override
            public void onReceive(QmsEvent event) {
                // WeChat authorization result: code 1 carries the auth code as a String.
                if (event.getType() == 7) {
                    if (event.getCode() == 1) {
                        mPresenter.getWxInfo((String) event.getEvent());
                    } else {
                        ToastUtils.showToast("微信授权失败");
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.tv_code_login, R.id.tv_password_forget, R.id.tv_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                loginByPassword();
                break;
            case R.id.tv_code_login:
                toGenCodeActivity();
                break;
            case R.id.tv_password_forget:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_wx:
                loginByWx();
                break;
        }
    }

    /**
     * Returns the typed phone number, or null after telling the user why it is not usable.
     */
    private String checkPhone() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号码不能为空");
            return null;
        }
        if (!PhoneNumUtil.getInstance().isMobileNO(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    private void loginByPassword() {
        String phone = checkPhone();
        if (phone == null) {
            return;
        }
        String password = edtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空");
            return;
        }
        mPresenter.login(phone, password);
    }

    /**
     * GenCodeActivity requests the SMS code itself when it opens, so no code is requested here.
     */
    private void toGenCodeActivity() {
        String phone = checkPhone();
        if (phone == null) {
            return;
        }
        Intent intent = new Intent(this, GenCodeActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    private void loginByWx() {
        if (!App.iwxapi.isWXAppInstalled()) {
            ToastUtils.showToast("请先安装微信客户端");
            return;
        }
        // The answer comes back as bus event 7 from WXEntryActivity.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_nms";
        App.iwxapi.sendReq(req);
    }

    @Override
    public void getWxAuthInfoFinish(WxAuthRespBean bean) {
        // LoginPresenter hands null when the exchange failed.
        if (bean == null) {
            return;
        }
        openId = bean.getOpenid();
        unionId = bean.getUnionid();
        mPresenter.loginByWx(openId, unionId);
    }

    @Override
    public void loginFinish(LoginRespBean bean) {
        if (bean.getCode() == 200) {
            QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(1, 1, getClass().getSimpleName(), "login"));
            finish();
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    /**
     * LoginPresenter keeps the session only for code 200 with data. Any other answer means the
     * server has no account for this WeChat user, so a phone number has to be bound first.
     */
    @Override
    public void loginByWxFinish(LoginRespBean bean) {
        // LoginPresenter hands null when the request failed.
        if (bean == null) {
            return;
        }
        if (bean.getCode() == 200 && bean.getData() != null) {
            QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(1, 1, getClass().getSimpleName(), "login"));
            finish();
        } else {
            Logger.d("微信未绑定手机号: " + bean.getMsg());
            Intent intent = new Intent(this, BindingPhoneActivity.class);
            intent.putExtra("openId", openId);
            intent.putExtra("unionId", unionId);
            startActivity(intent);
        }
    }

    @Override
    public void bindingWxFinish(UpdateInfoRespBean bean) {
        // Binding is done by GenCodeActivity after the phone login; nothing to do here.
    }

    @Override
    public void sendCodeFinish(SMSCodeRespBean bean) {
        // The SMS code is sent by GenCodeActivity, which reports it there.
    }
}
