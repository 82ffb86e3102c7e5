package com.privezo.nms.entity.resbean;

/**
 * 首页横排广告 (HomeAdApater): the picture url.
 */
public class AdvertiseItem {
    private String url;

    public String getUrl() {
        return url;
    }
}
