package com.privezo.nms.entity.reqbean;

/**
 * 更新用户信息 (POST /new-qms/user/update). Only the fields that were set are sent (Gson leaves out
 * nulls), so the server updates just those.
 */
public class UpdateUserInfoReqBean {
    private String userId;
    private String nickName;
    private String avatar;
    private String birthday;
    private String openId;
    private String unionId;

    public UpdateUserInfoReqBean() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
