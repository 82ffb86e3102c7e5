/*
 * Holds one page of comments on a shop or article in two levels: each top-level comment
 * (ListBeanX) carries its own replies (ChildCommentsBean.ListBean). Parsed fields are read-only
 * except the like flag, the like count and the reply holder and list, whose setters let an item
 * already in a list be changed in place. hasNextPage tells whether a further page can be asked
 * for.
 */
package com.privezo.nms.entity.resbean;

import java.util.List;

/**
 * 资源的评论 (GET /new-qms/comment/listOfRes, type 1 shop / 3 article): {code, msg, data:{hasNextPage,
 * list:[comment]}}; comment: {id, fromUserName, fromUserAvatar, createTime, content, isLike (0/1
 * for the current user), likeNum, childComments:{list:[reply]}}; reply: {id, fromUserName,
 * toUserName, content, isLike, likeNum}.
 */
public class ShopCommentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * false when the body omits it, so a missing flag reads as no more pages.
         */
        private boolean hasNextPage;
        private List<ListBeanX> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * A top-level comment; its replies sit in childComments, never in DataBean.list.
         */
        public static class ListBeanX {
            private int id;
            private String fromUserName;
            private String fromUserAvatar;
            private String createTime;
            private String content;
            /**
             * 1 when the current user liked this comment, 0 otherwise; an int, not a boolean, as
             * the server sends it.
             */
            private int isLike;
            private int likeNum;
            /**
             * Null when the comment came without a childComments object; check it before calling
             * getList().
             */
            private ChildCommentsBean childComments;

            public int getId() {
                return id;
            }

            public String getFromUserName() {
                return fromUserName;
            }

            public String getFromUserAvatar() {
                return fromUserAvatar;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public int getIsLike() {
                return isLike;
            }

            /**
             * Changing isLike does not touch likeNum; when toggling a like, set both so the icon
             * and the count agree.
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

            public ChildCommentsBean getChildComments() {
                return childComments;
            }

            /**
             * Replaces the whole reply holder object, not just its list.
             */
            public void setChildComments(ChildCommentsBean childComments) {
                this.childComments = childComments;
            }

            public static class ChildCommentsBean {
                private List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                /**
                 * Keeps the given list reference itself; later changes to that list show up here.
                 */
                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * A reply: unlike a top-level comment it names toUserName, the user it answers,
                 * and has no avatar, createTime or nested replies.
                 */
                public static class ListBean {
                    private int id;
                    private String fromUserName;
                    private String toUserName;
                    private String content;
                    private int isLike;
                    private int likeNum;

                    public int getId() {
                        return id;
                    }

                    public String getFromUserName() {
                        return fromUserName;
                    }

                    public String getToUserName() {
                        return toUserName;
                    }

                    public String getContent() {
                        return content;
                    }

                    public int getIsLike() {
                        return isLike;
                    }

                    /**
                     * Same 0/1 meaning as the top-level isLike; set likeNum alongside it.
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
                     * Debug text of every reply field; strings sit inside single quotes, so a null
                     * name prints as fromUserName='null'.
                     */
                    @Override
                    public String toString() {
                        return "ListBean{id=" + id + ", fromUserName='" + fromUserName + "', toUserName='" + toUserName
                                + "', content='" + content + "', isLike=" + isLike + ", likeNum=" + likeNum + '}';
                    }
                }
            }
        }
    }
}
