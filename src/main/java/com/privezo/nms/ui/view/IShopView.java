/*
 * Declares seven callbacks; updateComment is overloaded as in IFindDetailView, updateIsLike and
 * updateLike both take an int rather than a boolean, and setEmptyView takes nothing.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.HomeListItem;
import com.privezo.nms.entity.resbean.ShopCommentBean;
import com.privezo.nms.entity.resbean.ShopInfoBean;
import com.privezo.nms.ui.base.IBaseView;

import java.util.List;

public interface IShopView extends IBaseView{
    void updateInfo(ShopInfoBean data);
    void updateData(List<HomeListItem> listData);
    void updateIsLike(int isLike);
    void updateLike(int isLike);
    void updateComment();
    void updateComment(ShopCommentBean commentBean);

    void setEmptyView();
}
