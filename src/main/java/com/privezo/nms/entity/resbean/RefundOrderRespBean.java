package com.privezo.nms.entity.resbean;

/**
 * 退款结果 (POST /new-qms/order/refund): {code, msg}. Success is code 200; otherwise msg says why.
 */
public class RefundOrderRespBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
