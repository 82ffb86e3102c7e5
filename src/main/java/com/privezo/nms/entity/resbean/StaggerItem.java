package com.privezo.nms.entity.resbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 发现页瀑布流的一格 (FindListFragment): the media and the cell layout (itemType 4 video,
 * 9 article, 10 image).
 */
public class StaggerItem implements MultiItemEntity {
    private MediaBean.DataBean.ListBean t;
    private int itemType;

    public StaggerItem(MediaBean.DataBean.ListBean t, int itemType) {
        this.t = t;
        this.itemType = itemType;
    }

    public MediaBean.DataBean.ListBean getT() {
        return t;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
