/*
 * Holds the user-centre counters under data. The code field lets the caller check success before
 * reading them.
 */
package com.privezo.nms.entity.resbean;

/**
 * 用户中心统计 (GET /new-qms/user/statistic): {code, msg, data:{cardNum, commentNum, likeNum}}, counts
 * as strings.
 */
public class GetStaisticRespBean {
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
         * The counts are Strings, so they can be shown directly without formatting. Like the other
         * two, it is null if the key is absent.
         */
        private String cardNum;
        private String commentNum;
        private String likeNum;

        public String getCardNum() {
            return cardNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getLikeNum() {
            return likeNum;
        }
    }
}
