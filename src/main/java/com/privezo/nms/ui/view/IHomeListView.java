/*
 * Declares updateSkeleton and addData, both taking a list of HomeListItem, plus refreshFinish,
 * which pairs a SkeletonBean.DataBean with an int position.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.HomeListItem;
import com.privezo.nms.entity.resbean.SkeletonBean;
import com.privezo.nms.ui.base.IBaseView;

import java.util.List;

public interface IHomeListView extends IBaseView{
    void updateSkeleton(List<HomeListItem> data);
    void addData(List<HomeListItem> data);
    void refreshFinish(SkeletonBean.DataBean data, int position);
}
