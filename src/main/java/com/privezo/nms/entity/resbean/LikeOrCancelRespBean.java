package com.privezo.nms.entity.resbean;

/**
 * 点赞/取消点赞的结果 (POST /new-qms/like/createOrCancel): {code, msg, data:{isLike, likeNum}} with the
 * resource's like state (1 liked, 0 not) and count after the toggle.
 */
public class LikeOrCancelRespBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isLike;
        private int likeNum;

        public int getIsLike() {
            return isLike;
        }

        public int getLikeNum() {
            return likeNum;
        }
    }
}
