/*
 * Holds the login result shared by the password, SMS-code and WeChat logins: the session token and
 * the numeric user id.
 */
package com.privezo.nms.entity.resbean;

/**
 * 登录结果 (POST /new-qms/user/login, /new-qms/user/loginWithWx): {code, msg, data:{token, userId}}.
 */
public class LoginRespBean {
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
        private String token;
        /**
         * Arrives as an int, but the request beans carry userId as a String, so it must be
         * converted to text before going into them.
         */
        private int userId;

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return userId;
        }
    }
}
