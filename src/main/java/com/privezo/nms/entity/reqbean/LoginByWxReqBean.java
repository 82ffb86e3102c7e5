package com.privezo.nms.entity.reqbean;

/**
 * 微信登录请求 (POST /new-qms/user/loginWithWx). UserModule.loginByWx(openId, unionId) is called by
 * LoginPresenter with the WeChat openId and unionId.
 */
public class LoginByWxReqBean {
    private String openId;
    private String unionId;

    public LoginByWxReqBean(String openId, String unionId) {
        this.openId = openId;
        this.unionId = unionId;
    }
}
