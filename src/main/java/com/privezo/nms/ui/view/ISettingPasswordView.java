/*
 * Declares two callbacks, for an SMSCodeRespBean and a SettingPasswordByCodeRespBean, with the
 * same signatures IForgetPasswordView declares.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.SMSCodeRespBean;
import com.privezo.nms.entity.resbean.SettingPasswordByCodeRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface ISettingPasswordView extends IBaseView{
    void sendCodeFinish(SMSCodeRespBean data);
    void setPasswordFinish(SettingPasswordByCodeRespBean data);
}
