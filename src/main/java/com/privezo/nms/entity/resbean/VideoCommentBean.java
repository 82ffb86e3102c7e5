/*
 * Holds the comments of one video for overlay display; each entry gives an id, the text and the
 * second of the video at which it belongs.
 */
package com.privezo.nms.entity.resbean;

import java.util.List;

/**
 * 视频弹幕评论 (GET /new-qms/comment/listOfRes, type 4): {code, msg, data:{list:[{id, content,
 * commentSecond}]}}; commentSecond: second of the video.
 */
public class VideoCommentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String content;
            /**
             * Whole seconds, not milliseconds: a player position of 90500 ms matches commentSecond
             * 90 after dividing by 1000.
             */
            private long commentSecond;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public long getCommentSecond() {
                return commentSecond;
            }
        }
    }
}
