/*
 * Declares five callbacks; updateComment is overloaded, with one form taking no argument and one
 * taking a ShopCommentBean.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.ShopCommentBean;
import com.privezo.nms.ui.base.IBaseView;

public interface IFindDetailView extends IBaseView{
    void isLiked(boolean isLiked);
    void changeIsLike();
    void updateLikeNum(int like_num);
    void updateComment();
    void updateComment(ShopCommentBean commentBean);
}
