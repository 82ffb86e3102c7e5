package com.privezo.nms.entity.reqbean;

/**
 * 用验证码设置密码 (POST /new-qms/user/setPassword): the phone, the new password and the SMS code.
 * UserModule.setPasswordByCode builds it as (phone, newPassword, SMSCode).
 */
public class SetPasswordByCodeReqBean {
    private String phone;
    private String password;
    private String code;

    public SetPasswordByCodeReqBean(String phone, String password, String code) {
        this.phone = phone;
        this.password = password;
        this.code = code;
    }
}
