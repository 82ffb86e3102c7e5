/*
 * Declares one callback that receives a list of TypeBean and a list of FoodBean together.
 */
package com.privezo.nms.ui.view;

import com.privezo.nms.entity.resbean.FoodBean;
import com.privezo.nms.entity.resbean.TypeBean;
import com.privezo.nms.ui.base.IBaseView;

import java.util.List;

public interface IMealView extends IBaseView{
    void updateList(List<TypeBean> types, List<FoodBean> foods);
}
