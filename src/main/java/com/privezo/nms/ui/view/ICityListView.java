/*
 * Declares one callback that receives a city list, its section index labels and a map from String
 * keys to Integer positions.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.RecycleViewItemData;
import com.privezo.nms.ui.base.IBaseView;

import java.util.HashMap;
import java.util.List;

public interface ICityListView extends IBaseView{
    void flushCityList(List<RecycleViewItemData> cityList, List<String> listSectionIndex, HashMap<String, Integer> list_position);
}
