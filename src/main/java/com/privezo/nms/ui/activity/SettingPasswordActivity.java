/*
 * Lets a user set a password with an SMS verification code sent to the phone number stored under
 * "phone" in SpUtils. Every click arrives through onViewClicked. sendCode asks the presenter for a
 * code and starts a 60-second countdown on a pool thread, whose ticks reach mHandler so tvCodeSend
 * is updated on the main thread. setPassword checks the fields and calls the presenter, which
 * answers through sendCodeFinish and setPasswordFinish. timeDownCount is the state shared by the
 * click handler, the background loop and mHandler.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.SMSCodeRespBean;
import com.privezo.nms.entity.resbean.SettingPasswordByCodeRespBean;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.SettingPasswordPresenter;
import com.privezo.nms.ui.view.ISettingPasswordView;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ThreadManager;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.weidgets.EditView;

public class SettingPasswordActivity extends BaseActivity<SettingPasswordPresenter> implements ISettingPasswordView {

    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_code_send)
    TextView tvCodeSend;
    @BindView(R.id.edt_password)
    EditView edtPassword;
    @BindView(R.id.iv_password_set)
    ImageView ivPasswordSet;
    @BindView(R.id.tv_ok)
    TextView tvOk;


    /**
     * Whether edtPassword currently shows plain text; it starts false, so the first tap on the eye
     * icon switches the field to plain text.
     */
    private boolean passwordIsVisible;


    /**
     * Seconds left on the resend countdown; 60 means no countdown is running, which sendCode uses
     * as its gate and mHandler restores when the count ends.
     */
    private int timeDownCount = 60;

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new SettingPasswordPresenter(this, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置密码");
        // The number comes from shared preferences, not from typing; the default is an empty
        // string when none is stored.
        String phone = (String) SpUtils.getParam(App.getContext(), "phone", "");

        // Mask the middle four digits of an 11-digit phone number
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            // For example "12345678901" becomes "123****8901": the first three characters, four
            // asterisks, then everything from index 7 on.
            edtPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7), TextView.BufferType.EDITABLE);
        }
        // Moves the cursor to the end of whatever text the field holds, whether or not the number
        // was masked above.
        Selection.setSelection(edtPhone.getText(), edtPhone.getText().length());


    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {


        return R.layout.activity_setting_password;
    }


    /**
     * One handler for the four clickable views, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_password_set, R.id.tv_code_send, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                break;
            case R.id.iv_password_set:
                setPasswordMode();
                break;
            case R.id.tv_code_send:
                sendCode();
                break;
            case R.id.tv_ok:
                setPassword();
                break;
        }
    }

    private void sendCode() {
        // A countdown is still running
        if (timeDownCount != 60) return;
        // The code goes to the stored number, not to the masked text shown in edtPhone.
        String phone = (String) SpUtils.getParam(App.getContext(), "phone", "");
        if (TextUtils.isEmpty(phone)) {
            Logger.e("手机号码异常");
            return;
        }
        // The countdown starts right after the request is issued, without waiting for
        // sendCodeFinish, so it runs even if sending fails.
        mPresenter.genCode(phone);
        timeDownCount = 60;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // The loop runs 61 times (60 down to 0), one message per second: the first 60
                // messages take timeDownCount from 60 to 0, and the 61st finds it at 0 and resets
                // it to 60 with the "Get code" label.
                for (int i = timeDownCount; i >= 0; i--) {
                    try {

                        Thread.sleep(1000);
                        // Only a message leaves the pool thread; every view update happens in
                        // mHandler.
                        mHandler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        };

        // Shows "Resend (60s)" at once, since the first tick arrives only a second later.
        tvCodeSend.setText("重新发送(" + timeDownCount + "s)");
        ThreadManager.getThreadPollProxy().execute(runnable);

    }

    /**
     * Created on the main thread, so handleMessage runs there and may touch views; message
     * contents are ignored and each message counts as one tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timeDownCount > 0) {
                timeDownCount--;
                tvCodeSend.setText("重新发送(" + timeDownCount + "s)");
            } else {
                timeDownCount = 60;
                tvCodeSend.setText("获取验证码");

            }
        }
    };

    private void setPassword() {
        String phone = (String) SpUtils.getParam(App.getContext(), "phone", "");
        if (TextUtils.isEmpty(phone)) {
            Logger.e("手机号码异常");
            return;
        }

        // Only the code and the password are sent; the phone number is merely checked for presence
        // above.
        String code = edtCode.getText().toString();
        String password = edtPassword.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空");
            return;
        }

        mPresenter.setPasswordByCode(code, password);

    }

    private void setPasswordMode() {
        if (!passwordIsVisible) {
            // HideReturnsTransformationMethod shows the characters as typed;
            // PasswordTransformationMethod in the other branch masks them.
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordIsVisible = true;
            ivPasswordSet.setImageResource(R.mipmap.setting_password_set_password_visible);
        } else {
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordIsVisible = false;
            ivPasswordSet.setImageResource(R.mipmap.setting_password_set_password);
        }
        // Puts the cursor back at the end of the text after the switch; skipped when the field is
        // empty.
        Editable eb = edtPassword.getText();
        if (!TextUtils.isEmpty(eb)) {
            Selection.setSelection(eb, eb.length());
        }


    }

    @Override
    public void sendCodeFinish(SMSCodeRespBean respBean) {
        // A null response or a missing header is ignored, with no toast.
        if (respBean == null) return;
        if (respBean.getHeader() == null) return;
        // A header status code of "1" means the code was sent; any other value shows the server's
        // error description, or an empty toast when there is no error message object.
        if ("1".equals(respBean.getHeader().getStatusCode())) {
            ToastUtils.showToast("验证码发送成功");
        } else {
            ToastUtils.showToast(respBean.getHeader().getErrorMsg() != null ? respBean.getHeader().getErrorMsg().getErrorDesc() : "");

        }

    }

    @Override
    public void setPasswordFinish(SettingPasswordByCodeRespBean respBean) {

        if (respBean == null) return;
        // Code 200 is success: a toast, then the screen closes; any other code shows the server
        // message and keeps the user here to retry.
        if (respBean.getCode() == 200) {
            ToastUtils.showToast("密码设置成功");
            finish();
        } else {
            ToastUtils.showToast(respBean.getMsg());
        }
    }
}
