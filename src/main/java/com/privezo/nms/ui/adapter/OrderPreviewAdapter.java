/*
 * Lists the food items chosen for an order preview, with name, price text, picked quantity and
 * icon.
 */
package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.FoodBean;

import java.util.List;

public class OrderPreviewAdapter extends BaseQuickAdapter<FoodBean, BaseViewHolder> {
    public OrderPreviewAdapter(@Nullable List<FoodBean> data) {
        super(R.layout.item_order_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodBean item) {
        // The count is turned into a String because an int passed to setText is read as a string
        // resource id. The price text comes ready-made from the bean.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, item.getStrPrice(mContext))
                .setText(R.id.tv_number, item.getSelectCount() + "");
        ImageView iv = helper.getView(R.id.iv_pic);
        GlideApp.with(mContext)
                .load(item.getIcon())
                .placeholder(R.mipmap.default_pic)
                .into(iv);
    }
}
