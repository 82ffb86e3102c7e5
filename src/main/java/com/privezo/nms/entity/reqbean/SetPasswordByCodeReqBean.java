package com.privezo.nms.entity.reqbean;

/**
 * 用验证码设置密码 (POST /new-qms/user/setPassword). UserModule.setPasswordByCode(phone, newPassword,
 * SMSCode) is called by both presenters with (phone, code, password), so the second value is the
 * SMS code and the third the new password.
 */
public class SetPasswordByCodeReqBean {
    private String phone;
    private String code;
    private String password;

    public SetPasswordByCodeReqBean(String phone, String code, String password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }
}
