package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.FoodBean;
import com.privezo.nms.weidgets.AddWidget;

import java.util.List;

/**
 * The food list of the meal screen (ListContainer, right side): picture, name, price and the
 * add/remove control, which reports to the OnAddClick given by setOnAddClick.
 */
public class FoodAdapter extends BaseQuickAdapter<FoodBean, BaseViewHolder> {
    private AddWidget.OnAddClick onAddClick;

    public FoodAdapter(@Nullable List<FoodBean> data) {
        super(R.layout.widget_list_food_item, data);
    }

    /**
     * Rows bound afterwards report to this listener; call notifyDataSetChanged to rebind shown rows.
     */
    public void setOnAddClick(AddWidget.OnAddClick onAddClick) {
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodBean item) {
        helper.setText(R.id.food_name, item.getName())
                .setText(R.id.food_price, item.getStrPrice(mContext));
        ImageView icon = helper.getView(R.id.food_icon);
        GlideApp.with(mContext)
                .load(item.getIcon())
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .into(icon);
        AddWidget addWidget = helper.getView(R.id.food_addwidget);
        addWidget.setData(onAddClick, item);
    }
}
