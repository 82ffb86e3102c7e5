/*
 * Holds the current user's profile; the two flags are 0/1 ints, so compare them with 1 rather than
 * reading them as booleans.
 */
package com.privezo.nms.entity.resbean;

/**
 * 用户信息 (GET /new-qms/user/info): {code, msg, data:{userId, nickName, avatar, phone, birthday
 * ("yyyy-MM-dd"), isSetPwd (0/1), isBindWx (0/1)}}.
 */
public class UserInfoRespBean {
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
         * Defaults to 0 when data lacks it.
         */
        private int userId;
        private String nickName;
        private String avatar;
        private String phone;
        /**
         * Plain yyyy-MM-dd text, not parsed here; null when the body omits it.
         */
        private String birthday;
        /**
         * 1 means a password is set; an absent field reads as 0, the same as not set.
         */
        private int isSetPwd;
        /**
         * 1 when a WeChat account is bound; an absent field reads as 0.
         */
        private int isBindWx;

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getIsSetPwd() {
            return isSetPwd;
        }

        public int getIsBindWx() {
            return isBindWx;
        }
    }
}
