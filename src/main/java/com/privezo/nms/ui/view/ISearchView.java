/*
 * Declares a callback taking a list of SearchLabelBean from the sqlbean package, plus flushData
 * and addData, both taking a SearchShopRespBean.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.SearchShopRespBean;
import com.privezo.nms.entity.sqlbean.SearchLabelBean;
import com.privezo.nms.ui.base.IBaseView;

import java.util.List;

public interface ISearchView extends IBaseView{
    void updateHistory(List<SearchLabelBean> labelList);
    void flushData(SearchShopRespBean data);
    void addData(SearchShopRespBean data);
}
