/*
 * Declares a single callback, editNickFinish, that receives an UpdateInfoRespBean.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.UpdateInfoRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IEditNickView extends IBaseView{
    void editNickFinish(UpdateInfoRespBean data);
}
