package com.privezo.nms.entity.resbean;

/**
 * 支付宝支付参数 (POST /new-qms/pay/with3rdPlatform, payType 2): {code, msg, data:{orderInfo}} - the
 * signed order string handed to PayTask.
 */
public class GetPayAliInfoRespBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
