/*
 * Declares one callback, refundFinish, that receives a RefundOrderRespBean.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.RefundOrderRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IRefundOrderView extends IBaseView{
    void refundFinish(RefundOrderRespBean data);
}
