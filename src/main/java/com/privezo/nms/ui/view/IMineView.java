/*
 * Declares two callbacks, one for a GetStaisticRespBean and one for a UserInfoRespBean, the latter
 * matching IAccountInfoView.flushUserInfo.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.GetStaisticRespBean;
import com.privezo.nms.entity.resbean.UserInfoRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IMineView extends IBaseView {
    void flushStatistic(GetStaisticRespBean data);
    void flushUserInfo(UserInfoRespBean data);
}
