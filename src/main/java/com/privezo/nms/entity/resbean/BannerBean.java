package com.privezo.nms.entity.resbean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

/**
 * 轮播图 (GET /new-qms/banner/list): {code, msg, data:[{id, title, picUrl, content}]}. picUrl is the
 * image, content the web page opened on click.
 */
public class BannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends SimpleBannerInfo {
        private int id;
        private String title;
        private String picUrl;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /** XBanner loads this with Glide: the image url. */
        @Override
        public Object getXBannerUrl() {
            return picUrl;
        }
    }
}
