/*
 * Shows the account settings screen: avatar, nickname and phone, password and WeChat binding
 * status, and app version, all read from SpUtils preferences. Each row's click opens another
 * screen or starts an action. WeChat binding runs in steps: toBindingWx sends an SDK auth request,
 * and the bus receiver set up in initView passes the returned code to the presenter. The
 * getWxAuthInfoFinish view callback then forwards openid and unionid to the presenter's bindingWx,
 * and bindingWxFinish reports the result. Logging out goes through a confirmation dialog, then the
 * presenter's exit, then exitFinish, which broadcasts on QmsBus and closes the screen.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.UpdateInfoRespBean;
import com.privezo.nms.entity.resbean.WxAuthRespBean;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.dialog.ExitDialog;
import com.privezo.nms.ui.presenter.AccountSettingPresenter;
import com.privezo.nms.ui.view.IAccountSettingView;
import com.privezo.nms.utils.AppUtils;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.weidgets.CircleImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class AccountSettingActivity extends BaseActivity<AccountSettingPresenter> implements IAccountSettingView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.cv_avator)
    CircleImageView cvAvator;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cl_info)
    ConstraintLayout clInfo;
    @BindView(R.id.cl_password)
    ConstraintLayout clPassword;
    @BindView(R.id.cl_wx)
    ConstraintLayout clWx;
    @BindView(R.id.cl_service)
    ConstraintLayout clService;
    @BindView(R.id.cl_version)
    ConstraintLayout clVersion;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onResume() {
        super.onResume();
        // Avatar and nickname are re-read on resume only when the isupdate preference is true;
        // phone and WeChat labels are set in initView alone.
        boolean isupdate = (boolean) SpUtils.getParam(App.getContext(), "isupdate", false);
        if (isupdate) {
            String avator = (String) SpUtils.getParam(App.getContext(), "avator", "");
            String nick = (String) SpUtils.getParam(App.getContext(), "nick", "");

            // An empty avatar URL skips loading, so the view keeps whatever image it already
            // shows.
            if (!TextUtils.isEmpty(avator)) {
                GlideApp.with(this).load(avator).into(cvAvator);
            }
            // TextUtils.isEmpty is also true for null, so a missing nickname shows as an empty
            // label rather than the text "null".
            tvNick.setText(TextUtils.isEmpty(nick) ? "" : nick);
        }

        // The password label is refreshed on every resume, so a password set on a screen opened
        // from here shows as set after returning.
        boolean isSetPwd = (boolean) SpUtils.getParam(App.getContext(), "isSetPassword", false);
        if (isSetPwd) {
            tvPassword.setText("已设置");
        } else {
            tvPassword.setText("未设置");
        }
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new AccountSettingPresenter(this, this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void initView() {
        // The bus receiver has to be in place before toBindingWx can send a request, or the
        // returned auth code would go unhandled.
        initBus();
        tvTitle.setText("账户设置");
        // The version name gets a V prefix; for example 1.2.0 is shown as V1.2.0.
        tvVersion.setText("V" + AppUtils.getAppVersionName(this));
        String phone = (String) SpUtils.getParam(App.getContext(), "phone", "");
        String avator = (String) SpUtils.getParam(App.getContext(), "avator", "");
        String nick = (String) SpUtils.getParam(App.getContext(), "nick", "");
        tvNick.setText(TextUtils.isEmpty(nick) ? "" : nick);
        tvPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
        if (!TextUtils.isEmpty(avator)) {
            GlideApp.with(this).load(avator).into(cvAvator);
        }

        boolean isSetPwd = (boolean) SpUtils.getParam(App.getContext(), "isSetPassword", false);
        if (isSetPwd) {
            tvPassword.setText("已设置");
        } else {
            tvPassword.setText("未设置");
        }


        // Uses the same isBindingWX key that toBindingWx checks before starting a new
        // authorization.
        boolean isBindingWx = (boolean) SpUtils.getParam(App.getContext(), "isBindingWX", false);
        if (isBindingWx) {
            tvWx.setText("已绑定");
        } else {
            tvWx.setText("未绑定");
        }
    }

    private void initBus() {
        QmsBus.getDefault().acceptDefaultEvent(this, new QmsBus.Receiver() {
            @Override
            public void onReceive(QmsEvent event) {
                // WeChat authorization result
                if (event.getType() == 7) {
                    // Only when the code is 1 is the payload cast to a String and used as the auth
                    // code; any other code for this type just shows the failure toast.
                    if (event.getCode() == 1) {
                        String code = (String) event.getEvent();
                        getWxInfo(code);
                    } else {
                        ToastUtils.showToast("微信授权失败");
                    }
                }
            }
        });
    }

    private void getWxInfo(String code) {
        mPresenter.getWxInfo(code);
    }

    @OnClick({R.id.cl_info, R.id.cl_password, R.id.cl_wx, R.id.cl_service, R.id.cl_version, R.id.iv_back, R.id.tv_exit})
    public void onViewClicked(View view) {
        // Dispatches on view id; the cases must stay in step with the ids in the OnClick
        // annotation, and an id with no case does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_info://我的信息

                toInfoActivity();
                break;
            case R.id.cl_password://修改密码
                toSettingPasswordActivity();
                break;
            case R.id.cl_wx://绑定微信
                toBindingWx();
                break;
            case R.id.cl_service://联系客服
                toCustomerServiceActivity();
                break;
            case R.id.cl_version://当前版本
                toVersionActivity();
                break;
            case R.id.tv_exit://退出登录
                exit();
                break;
        }
    }

    private void toBindingWx() {

        // Reads the stored binding flag rather than the tvWx label, so an already bound account
        // returns early without contacting WeChat.
        boolean isBinded = (boolean) SpUtils.getParam(App.getContext(), "isBindingWX", false);
        if (isBinded) {
            ToastUtils.showToast("微信已绑定");
            return;
        }
        // The SDK request is sent only if the WeChat app is installed; otherwise the user is asked
        // to install it and nothing is sent.
        if (App.iwxapi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_nms";
            App.iwxapi.sendReq(req);
            ToastUtils.showToast("正在进行微信登录，请稍后...");
        } else {
            ToastUtils.showToast("请先安装微信客户端");
        }
    }

    private void exit() {

        // The presenter's exit runs only from the dialog's confirm callback, so dismissing the
        // dialog leaves the session untouched.
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.setOnExitListener(new ExitDialog.OnExitListener() {
            @Override
            public void onExit() {
                mPresenter.exit();
            }
        });
        exitDialog.show(getSupportFragmentManager(), "exit");


    }

    private void toVersionActivity() {
        Intent intent = new Intent(this, VersionActivity.class);
        startActivity(intent);
    }

    private void toCustomerServiceActivity() {
        Intent intent = new Intent(this, CustomerServiceActivity.class);
        startActivity(intent);
    }

    private void toSettingPasswordActivity() {

        // Users who already have a password get the screen that asks for the old one; others go
        // straight to setting a new password.
        boolean isSetPwd = (boolean) SpUtils.getParam(App.getContext(), "isSetPassword", false);
        Intent intent = new Intent();
        if (isSetPwd) {
            intent.setClass(this, SettingPasswordByOldActivity.class);
        } else {
            intent.setClass(this, SettingPasswordActivity.class);
        }
        startActivity(intent);
    }

    private void toInfoActivity() {
        Intent intent = new Intent(this, AccountInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void bindingWxFinish(UpdateInfoRespBean updateInfoRespBean) {
        // A null response is reported as a failed binding; code 200 counts as success, and any
        // other code shows the server's own message.
        if (updateInfoRespBean == null) {
            ToastUtils.showToast("绑定微信失败");
            return;
        }
        if (updateInfoRespBean.getCode() == 200) {
            ToastUtils.showToast("绑定微信成功");
            tvWx.setText("已绑定");
        } else {
            ToastUtils.showToast(updateInfoRespBean.getMsg());
        }
    }


    @Override
    public void getWxAuthInfoFinish(WxAuthRespBean wxAuthRespBean) {
        // A null response stops the flow here, so bindingWx is never called without auth info.
        if (wxAuthRespBean == null) {
            ToastUtils.showToast("微信授权出现异常");
            return;
        }
        String openid = wxAuthRespBean.getOpenid();
        String unionid = wxAuthRespBean.getUnionid();
        mPresenter.bindingWx(openid, unionid);
    }

    @Override
    public void exitFinish() {
        // notify listeners that the user logged out
        QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(2, 1, this.getClass().getSimpleName(), "退出登录成功"));
        // The screen closes only after the logout event has been sent.
        finish();
    }
}
