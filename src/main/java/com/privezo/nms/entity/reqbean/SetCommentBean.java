package com.privezo.nms.entity.reqbean;

/**
 * 发表评论/回复 (POST /new-qms/comment/create). resType: "1" shop, "3" media article, "4" video
 * (danmaku), "10" reply to a comment (resId = the comment replied to, rootCommentId = its top
 * comment). A new shop comment carries the shop id in both. commentSecond: second of the video the
 * danmaku belongs to (videos only; null otherwise and then not sent).
 */
public class SetCommentBean {
    private String userId;
    private String resId;
    private String resType;
    private String rootCommentId;
    private String content;
    private Long commentSecond;

    public SetCommentBean() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setRootCommentId(String rootCommentId) {
        this.rootCommentId = rootCommentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommentSecond(long commentSecond) {
        this.commentSecond = commentSecond;
    }
}
