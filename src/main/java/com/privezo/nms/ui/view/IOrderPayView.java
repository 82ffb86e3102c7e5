/*
 * Declares three callbacks, one each for GetPayWxInfoRespBean and GetPayAliInfoRespBean, and
 * residueTime for an OrderResidueTimeRespBean, as IOrderDetailView also declares.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.GetPayAliInfoRespBean;
import com.privezo.nms.entity.resbean.GetPayWxInfoRespBean;
import com.privezo.nms.entity.resbean.OrderResidueTimeRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IOrderPayView extends IBaseView {
    void getWxPayInfoFinish(GetPayWxInfoRespBean data);
    void getAliPayInfoFinish(GetPayAliInfoRespBean data);
    void residueTime(OrderResidueTimeRespBean data);
}
