package com.stx.xhb.xbanner.entity;

/**
 * Stand-in for XBanner's SimpleBannerInfo: a banner model that gives its image (any source an
 * image loader takes).
 */
public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
