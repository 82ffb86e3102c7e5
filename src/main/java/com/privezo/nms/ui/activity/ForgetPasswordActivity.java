/*
 * Lets the user reset the password with an SMS code. The stored "phone" preference decides the
 * mode. When a number is saved, the phone field shows it masked and locked, the code goes to the
 * saved number, and the reset request omits the phone. Otherwise the typed number is checked and
 * sent along. sendCode starts a 60-second countdown on a pool thread that posts one message per
 * second to mHandler, which updates the send label; the shared task field tells that loop whether
 * it is still current. Presenter results come back through sendCodeFinish and setPasswordFinish.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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

import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.SMSCodeRespBean;
import com.privezo.nms.entity.resbean.SettingPasswordByCodeRespBean;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.fragment.ForgetPasswordPresenter;
import com.privezo.nms.ui.view.IForgetPasswordView;
import com.privezo.nms.utils.ActivityHelper;
import com.privezo.nms.utils.PhoneNumUtil;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ThreadManager;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.weidgets.EditView;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements IForgetPasswordView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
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
    @BindView(R.id.edt_password_again)
    EditView edtPasswordAgain;
    @BindView(R.id.iv_password_set_again)
    ImageView ivPasswordSetAgain;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Whether each password field shows plain text. Both start false (hidden) and are flipped by
     * setPasswordMode and setPasswordAgainMode.
     */
    private boolean passwordIsVisible;
    private boolean passwordAgainIsVisible;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that ActivityHelper.finishAll can close this screen after a successful
        // reset; onDestroy removes it again.
        ActivityHelper.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.getInstance().removeActivity(this);
        // The countdown task sees it is no longer the current one and stops within a tick.
        task = null;
        // Drops ticks that are already queued, so handleMessage does not touch the views after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new ForgetPasswordPresenter(this, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("忘记密码");

        String phone = (String) SpUtils.getParam(App.getContext(), "phone", "");
        // Only an 11-character stored number is masked: the first three and last four characters
        // stay, e.g. 12345678901 becomes 123****8901, and the field is locked. Any other stored
        // value leaves the field empty and editable.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            edtPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7), TextView.BufferType.EDITABLE);
            edtPhone.setEnabled(false);
        }
        // Puts the cursor at the end of whatever the field holds, which is position zero when it
        // is empty.
        Selection.setSelection(edtPhone.getText(), edtPhone.getText().length());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.iv_password_set, R.id.iv_password_set_again, R.id.tv_code_send, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code_send:
                sendCode();
                break;
            case R.id.iv_password_set:
                setPasswordMode();
                break;
            case R.id.iv_password_set_again:
                setPasswordAgainMode();
                break;
            case R.id.tv_ok:
                setPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the phone, then the code, then both passwords, stopping at the first toast. With a
     * stored phone the field holds the masked text, so the format check is skipped and
     * setPasswordByCode sends only the code and password. Without one, the typed number must pass
     * isMobileNO and goes to setPasswordByCodePhone.
     */
    private void setPassword() {
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }
        String existPhone = (String) SpUtils.getParam(App.getContext(), "phone", "");
        if (TextUtils.isEmpty(existPhone)) {
            if (!PhoneNumUtil.getInstance().isMobileNO(phone)) {
                ToastUtils.showToast("请输入正确的手机号");
                return;
            }
        }

        String code = edtCode.getText().toString();
        String password = edtPassword.getText().toString();
        String passwordAgain = edtPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("验证码不能为空");
            return;
        }
        // Both fields must be non-empty before they are compared; if either is empty the user gets
        // the empty-password toast, not the mismatch toast.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordAgain)) {
            if (!passwordAgain.equals(password)) {
                ToastUtils.showToast("两次输入的密码不一致");
                return;
            }
        } else {
            ToastUtils.showToast("密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(existPhone)) {
            mPresenter.setPasswordByCodePhone(phone, code, password);
        } else {
            mPresenter.setPasswordByCode(code, password);
        }
    }


    /**
     * 60 with no task means idle. Any other value, or a task before its first tick, means a
     * countdown is running, and sendCode ignores clicks.
     */
    private int timeDownCount = 60;
    private volatile Runnable task;
    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity; the
     * pool thread only sleeps and posts, and every label change happens here. Starting from 60,
     * the first 60 messages count the label down through 59s to 0s; the 61st resets the count to
     * 60, clears task and restores the send label.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timeDownCount > 0) {
                timeDownCount--;
                tvCodeSend.setText("重新发送(" + timeDownCount + "s)");
            } else {
                timeDownCount = 60;
                task = null;
                tvCodeSend.setText("获取验证码");

            }
        }

    };

    private void sendCode() {
        // 如果倒数过程中点击：不做处理。等待倒数至0的时候，才可点击
        if (timeDownCount != 60 || task != null) {
            return;
        }

        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }

        String existPhone = (String) SpUtils.getParam(App.getContext(), "phone", "");
        if (TextUtils.isEmpty(existPhone)) {
            if (!PhoneNumUtil.getInstance().isMobileNO(phone)) {
                ToastUtils.showToast("请输入正确的手机号");
                return;
            }
            // Without a stored number, the typed one is checked and used. Otherwise the code goes
            // to the stored number, because the field only holds its masked form.
            mPresenter.genCode(phone);
        } else {
            mPresenter.genCode(existPhone);
        }

        timeDownCount = 60;
        // 开始倒数
        task = new Runnable() {
            @Override
            public void run() {
                // i runs from 60 to 0, giving 61 sleeps and 61 messages. That matches mHandler's
                // 60 decrements plus its reset message. The loop also stops as soon as task no
                // longer refers to this runnable.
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
        // Shows the full 60s at once, because the first tick arrives only after a one-second
        // sleep.
        tvCodeSend.setText("重新发送(" + timeDownCount + "s)");
        ThreadManager.getThreadPollProxy().execute(task);
    }

    private void setPasswordMode() {
        if (!passwordIsVisible) {
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordIsVisible = true;
            ivPasswordSet.setImageResource(R.mipmap.setting_password_set_password_visible);
        } else {
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordIsVisible = false;
            ivPasswordSet.setImageResource(R.mipmap.setting_password_set_password);
        }
        // After the switch the cursor is placed back at the end of the text; this step is skipped
        // when the field is empty.
        Editable editable = edtPassword.getText();
        if (!TextUtils.isEmpty(editable)) {
            Selection.setSelection(editable, editable.length());
        }
    }

    private void setPasswordAgainMode() {
        if (!passwordAgainIsVisible) {
            edtPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordAgainIsVisible = true;
            ivPasswordSetAgain.setImageResource(R.mipmap.setting_password_set_password_visible);
        } else {
            edtPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordAgainIsVisible = false;
            ivPasswordSetAgain.setImageResource(R.mipmap.setting_password_set_password);
        }
        Editable editable = edtPasswordAgain.getText();
        if (!TextUtils.isEmpty(editable)) {
            Selection.setSelection(editable, editable.length());
        }
    }


    @Override
    public void sendCodeFinish(SMSCodeRespBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getHeader() == null) {
            return;
        }
        // Status "1" counts as sent. Any other status shows the error description, or an empty
        // toast when the header carries no error object. A null bean or header shows nothing.
        if ("1".equals(bean.getHeader().getStatusCode())) {
            ToastUtils.showToast("验证码发送成功");
        } else {
            ToastUtils.showToast(bean.getHeader().getErrorMsg() != null ? bean.getHeader().getErrorMsg().getErrorDesc() : "");
        }
    }

    @Override
    public void setPasswordFinish(SettingPasswordByCodeRespBean bean) {
        if (bean == null) {
            return;
        }
        // Code 200 closes every activity registered with ActivityHelper, this one included. Any
        // other code shows the server message.
        if (bean.getCode() == 200) {
            ToastUtils.showToast("密码设置成功");
            ActivityHelper.getInstance().finishAll();
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }
}
