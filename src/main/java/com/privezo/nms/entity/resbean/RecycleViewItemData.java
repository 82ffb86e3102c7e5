package com.privezo.nms.entity.resbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 城市列表的一行 (CityListPresenter): t is a CityListBean.DataBean; itemType 1 = the located
 * city (first row), 2 = a city (its letter is set only on the first city of each initial).
 */
public class RecycleViewItemData implements MultiItemEntity {
    public static final int TYPE_LOCATION = 1;

    private Object t;
    private int itemType;

    public RecycleViewItemData(Object t, int itemType) {
        this.t = t;
        this.itemType = itemType;
    }

    public Object getT() {
        return t;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
