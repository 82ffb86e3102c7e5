package com.privezo.nms.entity.reqbean;

/**
 * 用旧密码修改密码 (POST /new-qms/user/resetPassword). UserModule.setPasswordByOld(userId, old, new) gets
 * the stored userId (SettingPasswordByOldPresenter).
 */
public class SetPasswordByOldReqBean {
    private String userId;
    private String oldPassword;
    private String newPassword;

    public SetPasswordByOldReqBean(String userId, String oldPassword, String newPassword) {
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
