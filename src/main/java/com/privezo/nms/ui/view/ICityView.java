/*
 * Declares updateData with the same three parameters that ICityListView.flushCityList takes:
 * items, section labels and a position map.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.RecycleViewItemData;
import com.privezo.nms.ui.base.IBaseView;

import java.util.HashMap;
import java.util.List;

public interface ICityView extends IBaseView{
    void updateData(List<RecycleViewItemData> cityList, List<String> listSectionIndex,HashMap<String, Integer>list_position);
}
