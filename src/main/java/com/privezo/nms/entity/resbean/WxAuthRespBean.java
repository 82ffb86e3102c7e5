package com.privezo.nms.entity.resbean;

/**
 * 微信 access_token 接口 (api.weixin.qq.com/sns/oauth2/access_token) 的返回, WeChat's field names:
 * {openid, unionid, ...}.
 */
public class WxAuthRespBean {
    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
