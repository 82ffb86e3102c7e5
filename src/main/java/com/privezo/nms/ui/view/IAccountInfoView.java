/*
 * Extends IBaseView with four callbacks: flushUserInfo takes a UserInfoRespBean, uploadPicFinish a
 * plain String, and the other two an UpdateInfoRespBean each.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.UpdateInfoRespBean;
import com.privezo.nms.entity.resbean.UserInfoRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IAccountInfoView extends IBaseView{
    void flushUserInfo(UserInfoRespBean data);
    void uploadPicFinish(String url);
    void updateAvatorFinish(UpdateInfoRespBean data);
    void updateBirthdayFinish(UpdateInfoRespBean data);
}
