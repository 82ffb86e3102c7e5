package com.privezo.nms.entity.reqbean;

/**
 * 点赞/取消点赞 (POST /new-qms/like/createOrCancel); the server toggles the like. UserModule.likeOrCancel
 * takes (userId, resId, resType): resType 1 shop, 3 media, 4 video, 10 comment.
 */
public class LikeOrCancelReqBean {
    private String userId;
    private int resId;
    private int resType;

    public LikeOrCancelReqBean(String userId, int resId, int resType) {
        this.userId = userId;
        this.resId = resId;
        this.resType = resType;
    }
}
