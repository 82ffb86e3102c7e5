/*
 * Declares five callbacks, each taking one bean: a WxAuthRespBean, a LoginRespBean for each of the
 * two login callbacks, an UpdateInfoRespBean and an SMSCodeRespBean.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.LoginRespBean;
import com.privezo.nms.entity.resbean.SMSCodeRespBean;
import com.privezo.nms.entity.resbean.UpdateInfoRespBean;
import com.privezo.nms.entity.resbean.WxAuthRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface ILoginView extends IBaseView {
    void getWxAuthInfoFinish(WxAuthRespBean data);
    void loginFinish(LoginRespBean data);
    void loginByWxFinish(LoginRespBean data);
    void bindingWxFinish(UpdateInfoRespBean data);
    void sendCodeFinish(SMSCodeRespBean data);
}
