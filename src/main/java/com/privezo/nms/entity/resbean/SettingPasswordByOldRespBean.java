package com.privezo.nms.entity.resbean;

/**
 * 用旧密码修改密码的结果 (POST /new-qms/user/resetPassword): {code, msg}. Success is code 200; otherwise msg
 * says why.
 */
public class SettingPasswordByOldRespBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
