package com.privezo.nms.entity.resbean;

import java.util.List;

/**
 * 我收到的赞 (GET /new-qms/like/listOfCommentedUser): {code, msg, data:{hasNextPage, list:[{id,
 * nickName, userAvatar, content, resId, resType, resLogoUrl, createTime ("yyyy-MM-dd
 * HH:mm:ss")}]}}: who (nickName/userAvatar) liked which comment of mine (content), on which
 * resource (resId/resType 1 shop, 3 article, 4 video; resLogoUrl its picture).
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
            private int id;
            private String nickName;
            private String userAvatar;
            private String content;
            private String resLogoUrl;
            private String createTime;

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
        }
    }
}
