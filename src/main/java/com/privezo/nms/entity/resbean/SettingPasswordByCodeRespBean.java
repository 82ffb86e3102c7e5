package com.privezo.nms.entity.resbean;

/**
 * 用验证码设置密码的结果 (POST /new-qms/user/setPassword): {code, msg}. Success is code 200; otherwise msg
 * says why.
 */
public class SettingPasswordByCodeRespBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
