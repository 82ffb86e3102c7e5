/*
 * Renders cart rows. Each FoodBean shows its name, a line total and an AddWidget wired to the
 * shared add/remove callback given to the constructor.
 */
package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.FoodBean;
import com.privezo.nms.weidgets.AddWidget;

import java.math.BigDecimal;
import java.util.List;

public class CarAdapter extends BaseQuickAdapter<FoodBean, BaseViewHolder> {
    private AddWidget.OnAddClick onAddClick;

    public CarAdapter(@Nullable List<FoodBean> data, AddWidget.OnAddClick onAddClick) {
        super(R.layout.item_car, data);
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodBean item) {
        // The line total is unit price times selected count in BigDecimal, so 12.50 with a count
        // of 3 gives 37.50 before getStrPrice formats it.
        helper.setText(R.id.car_name, item.getName())
                .setText(R.id.car_price, item.getStrPrice(mContext, item.getPrice().multiply(BigDecimal.valueOf(item.getSelectCount()))));

        AddWidget addWidget = helper.getView(R.id.car_addwidget);
        addWidget.setData(onAddClick, item);

    }
}
