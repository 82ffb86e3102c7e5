package com.privezo.nms.entity.resbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页（及店铺页）列表的一行 / HomeShopGrideAdapter 的一格.
 * t is the payload, by itemType: 1 BannerBean, 2 SkeletonBean.DataBean, 3-5 ShopItem,
 * 6 ShopBean.DataBean.ListBean, 7 ShopAndAdItem; in the grid 1/2/4 SkeletonBean...ItemsBean.ListBean.
 * showHead: show the section title; showRefresh: show the section's refresh label;
 * showStyle: 1 row, 2 grid, 3 shop list, 4 banner; title: section title.
 */
public class HomeListItem implements MultiItemEntity {
    private Object t;
    private int itemType;
    private boolean showHead;
    private boolean showRefresh;
    private int showStyle;
    private String title;

    public HomeListItem(Object t, int itemType, boolean showHead, boolean showRefresh, int showStyle,
                        String title) {
        this.t = t;
        this.itemType = itemType;
        this.showHead = showHead;
        this.showRefresh = showRefresh;
        this.showStyle = showStyle;
        this.title = title;
    }

    /** Without a refresh label. */
    public HomeListItem(Object t, int itemType, boolean showHead, int showStyle, String title) {
        this(t, itemType, showHead, false, showStyle, title);
    }

    /** Without a refresh label or title (grid cells). */
    public HomeListItem(Object t, int itemType, boolean showHead, int showStyle) {
        this(t, itemType, showHead, false, showStyle, null);
    }

    public Object getT() {
        return t;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isShowHead() {
        return showHead;
    }

    public boolean isShowRefresh() {
        return showRefresh;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public String getTitle() {
        return title;
    }
}
