/*
 * Declares flushData and addData with identical parameters, each receiving the OrderListRespBean
 * together with a separate list of OrderListItem entries.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.OrderListItem;
import com.privezo.nms.entity.resbean.OrderListRespBean;
import com.privezo.nms.ui.base.IBaseView;

import java.util.List;

public interface IOrderListView extends IBaseView {
    void flushData(OrderListRespBean data, List<OrderListItem> listData);
    void addData(OrderListRespBean data, List<OrderListItem> listData);

}
