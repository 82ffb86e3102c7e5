package com.privezo.nms.entity.resbean;

/**
 * Reply without data: {code, msg}. Success is code 200 with msg "SUCCESS".
 */
public class EmptySuccessBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
