/*
 * Holds the created order's identifiers and total, which are passed on to the payment step.
 */
package com.privezo.nms.entity.resbean;

/**
 * 下单结果 (POST /new-qms/order/create): {code, msg, data:{orderId, orderNo, totalPrice (cents),
 * shopName}}; OrderReviewActivity hands these to OrderPayActivity.
 */
public class MakeOrderRespBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, matching RefundOrderReqBean.orderId. orderNo is the String that the pay request
         * takes instead.
         */
        private int orderId;
        private String orderNo;
        /**
         * Given in cents; for example, BeanFormats.cents turns 1250 into "￥12.50".
         */
        private int totalPrice;
        private String shopName;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public String getShopName() {
            return shopName;
        }
    }
}
