package com.privezo.nms.entity.reqbean;

/**
 * 获取第三方支付参数的请求 (POST /new-qms/pay/with3rdPlatform) - a request bean despite its name.
 * UserModule.getPayInfo(payType, orderNo) builds it as (1, payType, orderNo): type = 1 (always),
 * payType = 1 WeChat / 2 Alipay, orderNo = the order number.
 */
public class GetPayInfoRespBean {
    private int type;
    private int payType;
    private String orderNo;

    public GetPayInfoRespBean(int type, int payType, String orderNo) {
        this.type = type;
        this.payType = payType;
        this.orderNo = orderNo;
    }
}
