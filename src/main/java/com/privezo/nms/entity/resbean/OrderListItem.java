package com.privezo.nms.entity.resbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 订单列表的一行 (OrderListPresenter): the order (t) and the row layout (itemType 1 unpaid,
 * 2 paid, to be used, 3 used (order status 5), 4 after-sale).
 */
public class OrderListItem<T> implements MultiItemEntity {
    private T t;
    private int itemType;

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
