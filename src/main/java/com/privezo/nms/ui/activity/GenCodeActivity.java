/*
 * Second step of phone login. It shows where the SMS code went, requests the code as soon as the
 * screen opens, and logs in once code input is complete. The phone, the WeChat-binding flag and
 * the two WeChat ids come from the starting intent. After a successful login, a binding request
 * may be made first; both paths end by posting a login event on QmsBus and closing every activity
 * registered with ActivityHelper. The resend label uses the same 60-second countdown as the
 * forgot-password screen, driven by a pool thread posting to mHandler.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.orhanobut.logger.Logger;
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
import com.privezo.nms.utils.KeyboardUtils;
import com.privezo.nms.utils.ThreadManager;
import com.privezo.nms.utils.ToastUtils;

public class GenCodeActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edt_code)
    VerificationCodeEditText edtCode;
    @BindView(R.id.tv_gen_code)
    TextView tvGenCode;
    private String phone;
    /**
     * When true, a successful login is followed by bindingWx with openId and unionId before the
     * screen closes.
     */
    private boolean isBindingWx;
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
        // The countdown task sees it is no longer the current one and stops within a tick.
        task = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_gen_code;
    }

    @Override
    protected void initPresenter(Intent intent) {
        // A missing phone extra leaves phone null; initData and sendCode then log an error and
        // send nothing.
        phone = intent.getStringExtra("phone");
        isBindingWx = intent.getBooleanExtra("isBindingWx", false);
        openId = intent.getStringExtra("openId");
        unionId = intent.getStringExtra("unionId");
        mPresenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initView() {
        String text = "验证码已发送至手机 <font color='#ff582b'>" + phone + "</font> 请注意查收";
        // Html.fromHtml renders the font tag, so the number appears in orange inside the sentence.
        tvPhone.setText(Html.fromHtml(text));

        edtCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // 验证码输入完成，调用登录接口
                toLoginByPhone(s);
            }
        });
    }

    private void toLoginByPhone(CharSequence s) {
        // The keyboard is hidden, then the whole code string is sent with the phone to loginCode;
        // the reply arrives in loginFinish.
        KeyboardUtils.hideKeyboard(edtCode);
        mPresenter.loginCode(phone, s.toString());
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(phone)) {
            Logger.e("手机号码异常");
            return;
        }
        // 发送验证码
        sendCode();
    }

    /**
     * Left empty: this screen acts only on code, login and binding results.
     */
    @Override
    public void loginByWxFinish(LoginRespBean bean) {
    }

    @Override
    public void getWxAuthInfoFinish(WxAuthRespBean bean) {
    }

    @OnClick({R.id.iv_back, R.id.tv_gen_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_gen_code:

                sendCode();
                break;
        }
    }

    /**
     * Shared by sendCode, by mHandler, and by the pool-thread loop, which reads it once as its
     * start value.
     */
    private int timeDownCount = 60;
    /**
     * 60 with no task means idle. Ticks count 59 down to 0 in dark grey, then the label returns to
     * orange.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timeDownCount > 0) {
                timeDownCount--;
                tvGenCode.setText(timeDownCount + "秒后获取");
                tvGenCode.setTextColor(Color.parseColor("#ff323232"));
            } else {
                timeDownCount = 60;
                task = null;
                tvGenCode.setText("获取验证码");
                tvGenCode.setTextColor(Color.parseColor("#ffff582b"));
            }
        }
    };

    private void sendCode() {
        // Clicks during a countdown are ignored, also before its first tick.
        if (timeDownCount != 60 || task != null) {
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            Logger.e("手机号码异常");
            return;
        }
        mPresenter.genCode(phone);
        // The toast appears when the request is made, before sendCodeFinish reports the outcome.
        ToastUtils.showToast("发送验证码");

        timeDownCount = 60;
        // 开始倒数
        task = new Runnable() {
            @Override
            public void run() {
                // 61 sleeps, counting i from 60 down to 0. The first 60 messages count the label
                // down to 0 and the 61st restores it. The loop quits early once task is replaced
                // or cleared.
                for (int i = timeDownCount; i >= 0 && task == this; i--) {
                    try {
                        Thread.sleep(1000);
                        mHandler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Shows 60 in grey at once, since the first tick arrives a second later.
        tvGenCode.setText(timeDownCount + "秒后获取");
        tvGenCode.setTextColor(Color.parseColor("#ff323232"));
        ThreadManager.getThreadPollProxy().execute(task);
    }

    /**
     * volatile so the pool thread sees when onDestroy or the reset in mHandler clears it, which
     * ends its loop.
     */
    private volatile Runnable task;


    @Override
    public void sendCodeFinish(SMSCodeRespBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getHeader() == null) {
            return;
        }
        // Only status "1" shows a toast; a failure status, a null bean or a null header stays
        // silent.
        if ("1".equals(bean.getHeader().getStatusCode())) {
            ToastUtils.showToast("验证码发送成功");
        }
    }

    @Override
    public void loginFinish(LoginRespBean bean) {
        if (bean == null) {
            return;
        }
        // Code 200 either moves on to binding or, when no binding is requested, posts the login
        // event and closes all registered activities. Any other code shows the server message.
        if (bean.getCode() == 200) {
            if (isBindingWx) {
                mPresenter.bindingWx(openId, unionId);
            } else {
                QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(1, 1, getClass().getSimpleName(), "登录成功"));
                ActivityHelper.getInstance().finishAll();
            }
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void bindingWxFinish(UpdateInfoRespBean bean) {
        // A null binding result shows an error toast, unlike a null login result, which is
        // ignored.
        if (bean == null) {
            ToastUtils.showToast("绑定微信出错");
            return;
        }
        if (bean.getCode() == 200) {
            QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(1, 1, getClass().getSimpleName(), "登录成功"));
            ActivityHelper.getInstance().finishAll();
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }
}
