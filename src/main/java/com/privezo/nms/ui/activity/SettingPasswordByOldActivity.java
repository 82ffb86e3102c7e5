/*
 * Lets a signed-in user change the password by entering the old one and the new one twice. Clicks
 * go through onViewClicked: two eye icons toggle masking on the two new-password fields
 * independently, the forget link opens ForgetPasswordActivity, and the confirm button checks the
 * three fields before handing the old and new passwords to the presenter. The presenter answers
 * through setPasswordFinsh. The activity is registered with ActivityHelper from onCreate until
 * onDestroy.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.SettingPasswordByOldRespBean;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.SettingPasswordByOldPresenter;
import com.privezo.nms.ui.view.ISettingPasswordByOldView;
import com.privezo.nms.utils.ActivityHelper;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.weidgets.EditView;

public class SettingPasswordByOldActivity extends BaseActivity<SettingPasswordByOldPresenter> implements ISettingPasswordByOldView {


    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.edt_password_old)
    EditText edtPasswordOld;
    @BindView(R.id.tv_password_forget)
    TextView tvPasswordForget;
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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Masking state of edtPassword and edtPasswordAgain; each is flipped only by its own toggle
     * method, so one field can be shown while the other stays masked.
     */
    private boolean passwordIsVisible;
    private boolean passwordAgainIsVisible;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate and removed in onDestroy, so ActivityHelper's list holds this
        // activity only while it is alive.
        ActivityHelper.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.getInstance().removeActivity(this);
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new SettingPasswordByOldPresenter(this, this);
    }

    @Override
    protected void initView() {
        // The title reads "Change password".
        tvTitle.setText("修改密码");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_setting_password_old;
    }


    @OnClick({R.id.iv_back, R.id.tv_password_forget, R.id.iv_password_set, R.id.iv_password_set_again, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_password_forget:
                toForgetPasswordActivity();
                break;
            case R.id.iv_password_set:
                setPasswordIsVisible();
                break;
            case R.id.iv_password_set_again:
                setPasswordAgainIsVisible();
                break;
            case R.id.tv_ok:
                setPassword();
                break;
        }
    }

    private void toForgetPasswordActivity() {
        // The forget screen opens on top of this one without finishing it, so Back returns here.
        startActivity(new Intent(SettingPasswordByOldActivity.this, ForgetPasswordActivity.class));
    }

    private void setPassword() {
        String old = edtPasswordOld.getText().toString();
        String password = edtPassword.getText().toString();
        String passwordAgain = edtPasswordAgain.getText().toString();
        // All three fields must be non-empty; one toast, "Password cannot be empty", covers any
        // missing field, including the old password.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain) || TextUtils.isEmpty(old)) {
            ToastUtils.showToast("密码不能为空");
            return;
        }

        // An exact, case-sensitive comparison: "abc" and "abc " differ, so a trailing space counts
        // as a mismatch and shows "The two passwords do not match".
        if (!password.equals(passwordAgain)) {
            ToastUtils.showToast("两次输入的密码不一致");
            return;
        }

        // The presenter takes the old password first and the new one second.
        mPresenter.setPasswordByOld(old,password);


    }

    /**
     * Swaps edtPassword between plain and masked display along with its eye icon, then moves the
     * cursor to the end of any text.
     */
    private void setPasswordIsVisible() {
        if (!passwordIsVisible) {
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPasswordSet.setImageResource(R.mipmap.setting_password_set_password_visible);
            passwordIsVisible = true;
        } else {
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPasswordSet.setImageResource(R.mipmap.setting_password_set_password);
            passwordIsVisible = false;
        }
        Editable eb = edtPassword.getText();
        if (!TextUtils.isEmpty(eb)) {
            Selection.setSelection(eb, eb.length());
        }

    }

    /**
     * Same as setPasswordIsVisible but for the confirmation field, with its own flag and icon.
     */
    private void setPasswordAgainIsVisible() {
        if (!passwordAgainIsVisible) {
            edtPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPasswordSetAgain.setImageResource(R.mipmap.setting_password_set_password_visible);
            passwordAgainIsVisible = true;
        } else {
            edtPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPasswordSetAgain.setImageResource(R.mipmap.setting_password_set_password);
            passwordAgainIsVisible = false;
        }

        Editable eb = edtPasswordAgain.getText();
        if (!TextUtils.isEmpty(eb)) {
            Selection.setSelection(eb, eb.length());
        }


    }

    @Override
    public void setPasswordFinsh(SettingPasswordByOldRespBean respBean) {

        // A null response does nothing.
        if (respBean == null) return;
        // Code 200 is success: the toast "Password changed", then the screen closes; any other
        // code shows the server message and leaves the fields as entered.
        if (respBean.getCode() == 200) {
            ToastUtils.showToast("修改密码成功");
            finish();
        } else {
            ToastUtils.showToast(respBean.getMsg());

        }
    }
}
