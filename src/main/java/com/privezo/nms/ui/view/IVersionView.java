/*
 * Declares one callback receiving a GetVersionRespBean, the same signature IMainView declares.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.GetVersionRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IVersionView  extends IBaseView{
    void getVersionFinish(GetVersionRespBean data);
}
