/*
 * Declares two callbacks, one for an SMSCodeRespBean and one for a SettingPasswordByCodeRespBean,
 * matching ISettingPasswordView member for member.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.SMSCodeRespBean;
import com.privezo.nms.entity.resbean.SettingPasswordByCodeRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IForgetPasswordView extends IBaseView{
    void sendCodeFinish(SMSCodeRespBean data);
    void setPasswordFinish(SettingPasswordByCodeRespBean data);
}
