package com.privezo.nms.entity.resbean;

/**
 * 更新用户信息的结果 (POST /new-qms/user/update): {code, msg}. Success is code 200; otherwise msg says why.
 */
public class UpdateInfoRespBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
