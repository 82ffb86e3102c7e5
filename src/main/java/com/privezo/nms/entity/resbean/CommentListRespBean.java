/*
 * Holds one page of the user's comments as parsed from JSON. The page sits under data, and the
 * rows are under data.list. Each row reports its view type through getItemType, so a multi-item
 * list adapter can pick a layout per row. Rows are read-only except for their like state and
 * count.
 */
package com.privezo.nms.entity.resbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 我的评论 (GET /new-qms/comment/listOfUser): {code, msg, data:{hasNextPage, list:[{id, content,
 * fromUserName, fromUserAvatar, toUserName, parentComment, resId, resType, resTitle, resAuthor,
 * resLogo, createTime, isLike, likeNum}]}}. A reply (to another comment) has toUserName and
 * parentComment (the text replied to); item type 2, a plain comment type 1.
 */
public class CommentListRespBean {
    /**
     * Null when the reply has no data object, so callers must check before reading the page.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive, so it reads false when the key is absent, which ends paging.
         */
        private boolean hasNextPage;
        /**
         * May be null if the key is missing, which is different from an empty page.
         */
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements MultiItemEntity {
            private int id;
            private String content;
            private String fromUserName;
            private String fromUserAvatar;
            private String toUserName;
            private String parentComment;
            private String resTitle;
            private String resAuthor;
            private String resLogo;
            private String createTime;
            /**
             * Kept as an int flag rather than a boolean. It pairs with likeNum, which also arrives
             * as an int.
             */
            private int isLike;
            private int likeNum;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getFromUserName() {
                return fromUserName;
            }

            public String getFromUserAvatar() {
                return fromUserAvatar;
            }

            public String getToUserName() {
                return toUserName;
            }

            public String getParentComment() {
                return parentComment;
            }

            public String getResTitle() {
                return resTitle;
            }

            public String getResAuthor() {
                return resAuthor;
            }

            public String getResLogo() {
                return resLogo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIsLike() {
                return isLike;
            }

            /**
             * Together with setLikeNum, this is the only way to change a row after parsing, for
             * example to apply the result of a like toggle.
             */
            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            /**
             * These are the only two values getItemType returns, so a layout must be registered
             * for each in the adapter.
             */
            public static final int TYPE_COMMENT = 1;
            public static final int TYPE_REPLY = 2;

            /** 1 comment, 2 reply (it has a parent comment). */
            @Override
            public int getItemType() {
                // The type depends only on parentComment; toUserName is ignored. For example, null
                // or "" gives 1, and "nice shop" gives 2.
                return parentComment == null || parentComment.isEmpty() ? TYPE_COMMENT : TYPE_REPLY;
            }
        }
    }
}
