/*
 * Declares a single callback, complete, that receives a MakeOrderRespBean.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.MakeOrderRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IOrderReviewView extends IBaseView{
    void complete(MakeOrderRespBean data);
}
