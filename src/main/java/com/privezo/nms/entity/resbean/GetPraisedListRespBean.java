package com.privezo.nms.entity.resbean;

import java.util.List;

/**
 * 我收到的赞 (GET /new-qms/like/listOfCommentedUser): {code, msg, data:{hasNextPage, list:[{
 * nickName, userAvatar, content, resId, resType, resLogoUrl, createTime ("yyyy-MM-dd
 * HH:mm:ss"), media}]}}: who (nickName/userAvatar) liked which comment of mine (content), on which
 * resource (resId/resType 1 shop, 3 article, 4 video; resLogoUrl its picture; media the article or
 * video, as in the media list).
 */
public class GetPraisedListRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String nickName;
            private String userAvatar;
            private String content;
            private String resLogoUrl;
            private String createTime;
            private int resType;
            private int resId;
            private MediaBean.DataBean.ListBean media;

            public String getNickName() {
                return nickName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getContent() {
                return content;
            }

            public String getResLogoUrl() {
                return resLogoUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getResType() {
                return resType;
            }

            public int getResId() {
                return resId;
            }

            public MediaBean.DataBean.ListBean getMedia() {
                return media;
            }
        }
    }
}
