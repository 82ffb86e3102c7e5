/*
 * Declares a single callback, setPasswordFinsh, that receives a SettingPasswordByOldRespBean.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.SettingPasswordByOldRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface ISettingPasswordByOldView extends IBaseView{
    void setPasswordFinsh(SettingPasswordByOldRespBean data);
}
