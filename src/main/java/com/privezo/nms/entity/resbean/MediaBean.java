/*
 * Holds one page of media items under data.list. Each ListBean is also reused as the media field
 * of the received-likes list. ListBean is Serializable so a single item can travel in an Intent
 * extra. DataBean and MediaBean themselves are not Serializable.
 */
package com.privezo.nms.entity.resbean;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页媒体列表 (GET /new-qms/media/list): {code, msg, data:{hasNextPage, list:[media]}}; media: {id,
 * mediaType (1 article, 2 video, 3 image), title, content (article HTML / video url / web url),
 * author, createTime, shareLogo (cover), readNum, likeNum, timeLen (video seconds, 0 = none)}.
 */
public class MediaBean {
    /**
     * A primitive that reads 0 if the reply has no code.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the key is missing; an empty page comes through as an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Passed to FindDetailActivity / MediaActivity as the "listBean" extra.
         */
        public static class ListBean implements Serializable {
            /**
             * A fixed id, so a serialized item passed between screens deserializes even after the
             * class is recompiled. Every field is a primitive or a String, so the whole object can
             * be serialized.
             */
            private static final long serialVersionUID = 1L;

            private int id;
            /**
             * Decides how content is read: an article gives HTML, a video gives a stream url, and
             * other types give a web url.
             */
            private int mediaType;
            private String title;
            private String content;
            private String author;
            private String createTime;
            private String shareLogo;
            private int readNum;
            private int likeNum;
            /**
             * A primitive, so a missing value also reads 0, the same as "no video".
             */
            private int timeLen;

            public int getId() {
                return id;
            }

            public int getMediaType() {
                return mediaType;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAuthor() {
                return author;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getShareLogo() {
                return shareLogo;
            }

            public int getReadNum() {
                return readNum;
            }

            /**
             * The only setter, so the read count is the only thing a screen can update on an item
             * after parsing.
             */
            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public int getTimeLen() {
                return timeLen;
            }
        }
    }
}
