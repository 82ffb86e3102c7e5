/*
 * Extends IBaseView with three callbacks; exitFinish takes no argument, while the other two each
 * receive one response bean.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.UpdateInfoRespBean;
import com.privezo.nms.entity.resbean.WxAuthRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IAccountSettingView extends IBaseView{
    void getWxAuthInfoFinish(WxAuthRespBean data);
    void bindingWxFinish(UpdateInfoRespBean data);
    void exitFinish();
}
