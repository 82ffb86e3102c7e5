package com.privezo.nms.entity.resbean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信 access_token 接口 (api.weixin.qq.com/sns/oauth2/access_token) 的返回, WeChat's field names:
 * {access_token, openid, unionid, errcode, errmsg}.
 */
public class WxAuthRespBean {
    @SerializedName("access_token")
    private String accessToken;
    private String openid;
    private String unionid;
    private int errcode;
    private String errmsg;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
