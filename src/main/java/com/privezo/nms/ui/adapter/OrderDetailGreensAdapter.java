/*
 * Shows an order's goods, one row each, with the name, the quantity and a line total built from
 * the goods bean.
 */
package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.OrderDetailRespBean;
import com.privezo.nms.utils.DecimalFormatUtil;

import java.util.List;

public class OrderDetailGreensAdapter extends BaseQuickAdapter<OrderDetailRespBean.DataBean.GoodsBean, BaseViewHolder> {
    public OrderDetailGreensAdapter(@Nullable List<OrderDetailRespBean.DataBean.GoodsBean> data) {
        super(R.layout.item_order_detail_greens, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailRespBean.DataBean.GoodsBean item) {
        String name=item.getGoodsName();
        int price=item.getPrice();
        int number=item.getBuyNum();

        // The division by 100 treats price as cents for one unit, so 1250 and a quantity of 3 give
        // 3750/100.0 = 37.5, shown as "￥37.50". A null or empty name shows as blank.
        helper.setText(R.id.tv_name,TextUtils.isEmpty(name)?"":name)
                .setText(R.id.tv_count,"x"+number)
                .setText(R.id.tv_price,"￥"+ DecimalFormatUtil.getInstance().formatHalf("0.00",(price * number)/100.0d));

    }
}
