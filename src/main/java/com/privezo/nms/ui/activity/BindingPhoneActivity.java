/*
 * Collects a phone number to bind to a WeChat identity. The openId and unionId extras received at
 * start are kept and, once the entered number passes the empty and format checks, passed to
 * GenCodeActivity along with the phone and an isBindingWx flag set to true. The activity registers
 * itself with ActivityHelper when created and removes itself when destroyed.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privezo.nms.R;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.BindingPhonePresenter;
import com.privezo.nms.ui.view.IBindingPhoneView;
import com.privezo.nms.utils.ActivityHelper;
import com.privezo.nms.utils.PhoneNumUtil;
import com.privezo.nms.utils.ToastUtils;

public class BindingPhoneActivity extends BaseActivity<BindingPhonePresenter> implements IBindingPhoneView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.f_input)
    FrameLayout fInput;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.cl_type_phone)
    ConstraintLayout clTypePhone;
    private String openId;
    private String unionId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate is paired with removal in onDestroy, so ActivityHelper only
        // tracks this screen while it exists.
        ActivityHelper.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.getInstance().removeActivity(this);
    }

    @Override
    protected void initPresenter(Intent intent) {
        // getStringExtra returns null when the extra is absent; both ids are forwarded unchanged
        // in loginByCode.
        openId = intent.getStringExtra("openId");
        unionId = intent.getStringExtra("unionId");
        mPresenter = new BindingPhonePresenter(this, this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.iv_back, R.id.tv_code_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code_login:
                loginByCode();
                break;
        }
    }

    private void loginByCode() {
        //通过验证码登录
        String phone = edtPhone.getText().toString();
        // The empty check comes first so the format check never sees an empty string, and each
        // failure shows its own message and stops.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号码不能为空");
            return;
        }
        // Numbers that fail PhoneNumUtil's mobile number check are rejected before any screen is
        // opened.
        if (!PhoneNumUtil.getInstance().isMobileNO(phone)) {
            ToastUtils.showToast(
                    "请输入正确的手机号");
            return;
        }
        Intent intent = new Intent(this, GenCodeActivity.class);
        intent.putExtra("phone", phone);
        // Always true here, which tells GenCodeActivity that this code request is part of WeChat
        // binding, with openId and unionId carried along.
        intent.putExtra("isBindingWx",true);
        intent.putExtra("openId", openId);
        intent.putExtra("unionId", unionId);
        startActivity(intent);

    }

}
