/*
 * Read-only holder for the remaining-payment-time answer: it has no setters, so every value comes
 * only from the parsed body.
 */
package com.privezo.nms.entity.resbean;

/**
 * 订单剩余支付时间 (GET /new-qms/order/getRemainSecond): {code, msg, data:{remainSecond}}.
 */
public class OrderResidueTimeRespBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Whole seconds, and 0 when the body omits the field.
         */
        private int remainSecond;

        public int getRemainSecond() {
            return remainSecond;
        }
    }
}
