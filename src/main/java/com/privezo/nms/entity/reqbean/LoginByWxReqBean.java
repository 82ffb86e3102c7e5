package com.privezo.nms.entity.reqbean;

/**
 * 微信登录请求 (POST /new-qms/user/loginWithWx). UserModule.loginByWx(code, state) is called by
 * LoginPresenter with (openId, unionId), so the fields hold what actually arrives: the WeChat
 * openId and unionId.
 */
public class LoginByWxReqBean {
    private String openId;
    private String unionId;

    public LoginByWxReqBean(String openId, String unionId) {
        this.openId = openId;
        this.unionId = unionId;
    }
}
