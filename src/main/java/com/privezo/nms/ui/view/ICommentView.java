/*
 * Extends IBaseView with flushData and addData, both taking a CommentListRespBean, plus
 * likeOrCancelFinish taking a LikeOrCancelRespBean.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.CommentListRespBean;
import com.privezo.nms.entity.resbean.LikeOrCancelRespBean;
import com.privezo.nms.ui.base.IBaseView;

public interface ICommentView extends IBaseView{
    void flushData(CommentListRespBean data);
    void addData(CommentListRespBean data);
    void likeOrCancelFinish(LikeOrCancelRespBean data);
}
