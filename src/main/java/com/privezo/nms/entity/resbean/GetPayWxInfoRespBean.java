/*
 * Holds the WeChat pay parameters, which are nested two levels down under data.signData. The
 * caller walks getData().getSignData(), and either level may be null if the reply lacks it. Every
 * sign field stays a String exactly as the server sent it, including timestamp.
 */
package com.privezo.nms.entity.resbean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数 (POST /new-qms/pay/with3rdPlatform, payType 1): {code, msg, data:{signData:{appid,
 * partnerid, prepayid, package, noncestr, timestamp, sign}}}.
 */
public class GetPayWxInfoRespBean {
    /**
     * A primitive, so an absent code reads 0 rather than null.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SignDataBean signData;

        public SignDataBean getSignData() {
            return signData;
        }

        public static class SignDataBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * "package" is a Java keyword and cannot be a field name. The annotation maps the JSON
             * key "package" to packageX when parsing.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * Kept as text, so it is passed on unchanged and not converted to a number.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
