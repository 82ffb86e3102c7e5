package com.privezo.nms.entity.reqbean;

/**
 * 登录请求 (POST /new-qms/user/login). credential is "PWD" + password or "CODE" + SMS code
 * (LoginPresenter).
 */
public class LoginReqBean {
    private String phone;
    private String credential;

    public LoginReqBean(String phone, String credential) {
        this.phone = phone;
        this.credential = credential;
    }
}
