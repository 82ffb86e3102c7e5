/*
 * Nested read-only holders for the header-style answer; the status is reached through
 * getHeader().getStatusCode() and the reason through getHeader().getErrorMsg().getErrorDesc().
 */
package com.privezo.nms.entity.resbean;

/**
 * 发送验证码的结果 (GET /api-customer/user/sendAuthCode), another service's format: {header:{statusCode
 * ("1" = sent), errorMsg:{errorCode, errorDesc}}}.
 */
public class SMSCodeRespBean {
    private HeaderBean header;

    public HeaderBean getHeader() {
        return header;
    }

    public static class HeaderBean {
        private String statusCode;
        /**
         * Null when the response has no errorMsg object, so check it before calling
         * getErrorDesc().
         */
        private ErrorMsgBean errorMsg;

        public String getStatusCode() {
            return statusCode;
        }

        public ErrorMsgBean getErrorMsg() {
            return errorMsg;
        }

        public static class ErrorMsgBean {
            private String errorDesc;

            public String getErrorDesc() {
                return errorDesc;
            }
        }
    }
}
