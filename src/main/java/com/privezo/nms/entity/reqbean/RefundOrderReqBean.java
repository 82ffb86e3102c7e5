/*
 * Immutable refund request body: the constructor sets all three fields once, and the class has no
 * getters or setters.
 */
package com.privezo.nms.entity.reqbean;

/**
 * 订单退款 (POST /new-qms/order/refund). type is always 1 (RefundOrderActivity).
 */
public class RefundOrderReqBean {
    private int type;
    private int orderId;
    private String reason;

    public RefundOrderReqBean(int type, int orderId, String reason) {
        this.type = type;
        this.orderId = orderId;
        this.reason = reason;
    }
}
