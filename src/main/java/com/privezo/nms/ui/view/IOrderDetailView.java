/*
 * Declares flushData for an OrderDetailRespBean and residueTime for an OrderResidueTimeRespBean,
 * the same type IOrderPayView.residueTime takes.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.OrderDetailRespBean;
import com.privezo.nms.entity.resbean.OrderResidueTimeRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IOrderDetailView extends IBaseView {
    void flushData(OrderDetailRespBean data);
    void residueTime(OrderResidueTimeRespBean data);
}
