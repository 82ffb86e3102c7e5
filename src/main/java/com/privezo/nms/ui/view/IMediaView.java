/*
 * Declares five callbacks; watchFinish and changeLike take no argument, while writeToFile receives
 * a VideoCommentBean and updateComment a SetCommentBean from the reqbean package.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.reqbean.SetCommentBean;
import com.privezo.nms.entity.resbean.VideoCommentBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IMediaView extends IBaseView{
    void isLike(boolean isLike);
    void watchFinish();
    void writeToFile(VideoCommentBean listData);
    void changeLike();
    void updateComment(SetCommentBean commentBean);
}
