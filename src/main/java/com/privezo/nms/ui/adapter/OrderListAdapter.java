/*
 * Renders an order list in which each row's layout and bound data depend on the order's state. The
 * constructor maps four type codes to four layouts. convert reads each item's type and hands the
 * row to one setter per state. Every setter casts the item's payload to the order list bean. It
 * then fills the shop name, dish count, total price and logo, and registers the child views that
 * can be clicked in that state. The after-sale setter also writes a status line, with its own
 * color, from the order status code.
 */
package com.privezo.nms.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.OrderListItem;
import com.privezo.nms.entity.resbean.OrderListRespBean;
import com.privezo.nms.utils.DecimalFormatUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Items must report one of the four TYPE_ constants from getItemType, because the same code picks
 * both the inflated layout and the binding method.
 */
public class OrderListAdapter extends BaseMultiItemQuickAdapter<OrderListItem, BaseViewHolder> {
    public final static int TYPE_ORDER_UNPAY = 1;//待支付
    public final static int TYPE_ORDER_UNCOST = 2;//待消费
    public final static int TYPE_ORDER_COSTED = 3;//已消费
    public final static int TYPE_ORDER_AFTER_SALE = 4;//已退单

    public OrderListAdapter(List<OrderListItem> data) {
        super(data);

        // All four types are registered in the constructor, before any row is created, so the base
        // adapter can inflate the matching layout for each item.
        addItemType(TYPE_ORDER_UNPAY, R.layout.item_order_status_unpay);
        addItemType(TYPE_ORDER_UNCOST, R.layout.item_order_status_uncost);
        addItemType(TYPE_ORDER_COSTED, R.layout.item_order_status_costed);
        addItemType(TYPE_ORDER_AFTER_SALE, R.layout.item_order_status_after_sale);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListItem item) {
        // A type outside the four constants matches no case, so nothing is bound to that row.
        switch (item.getItemType()) {
            case TYPE_ORDER_UNPAY:
                setOrderInfoUnPay(helper, item);
                break;
            case TYPE_ORDER_UNCOST:
                setOrderInfoUnCost(helper, item);
                break;
            case TYPE_ORDER_COSTED:
                setOrderInfoCosted(helper, item);
                break;
            case TYPE_ORDER_AFTER_SALE:
                setOrderInfoAfterSale(helper, item);
                break;
        }
    }

    /**
     * 布局四已退单
     * @param helper
     * @param item
     */
    private void setOrderInfoAfterSale(BaseViewHolder helper, OrderListItem item) {
        // Registering tv_del sends its taps to the adapter's child-click listener, where the host
        // tells them apart by view id.
        helper.addOnClickListener(R.id.tv_del);
        // The cast requires getT to hold an order list bean; any other payload throws
        // ClassCastException here.
        OrderListRespBean.DataBean.ListBean listBean = (OrderListRespBean.DataBean.ListBean) item.getT();
        String name=listBean.getShopName();
        String logo=listBean.getShopLogo();
        int count=listBean.getGoodsItemNumber();
        int price=listBean.getTotalPrice();

        // totalPrice is divided by 100 as cents, so 2599 gives 25.99, shown as "￥25.99". A null or
        // empty shop name shows as blank.
        helper.setText(R.id.tv_name,TextUtils.isEmpty(name)?"":name)
                .setText(R.id.tv_count,"共 "+count+" 道")
                .setText(R.id.tv_price,"￥"+DecimalFormatUtil.getInstance().formatHalf("0.00",price/100.0d));

        ImageView iv= helper.getView(R.id.iv_logo);
        // An empty logo still loads the launcher icon, so a recycled row never keeps the previous
        // order's logo. Both branches round the corners with radius 20 and no margin.
        if (!TextUtils.isEmpty(logo)){
            GlideApp.with(iv)
                    .load(logo)
                    .transform(new RoundedCornersTransformation(20,0))
                    .into(iv);
        }else {
            GlideApp.with(iv)
                    .load(R.mipmap.ic_launcher)
                    .transform(new RoundedCornersTransformation(20,0))
                    .into(iv);
        }

        //订单状态:4退款成功、6处理中,其余按退款成功显示
        TextView tvStatus= helper.getView(R.id.tv_status);
        int orderStatus=listBean.getOrderStatus();
        // Only code 6 gets the processing text and the orange accent color. Code 4 and every other
        // code use the dark color, and the text for 4 differs from the fallback only by its
        // exclamation mark.
        if(orderStatus==4){
            tvStatus.setText("仅退款，退款成功！");
            tvStatus.setTextColor(Color.parseColor("#ff323232"));
        }else if (orderStatus==6){
            tvStatus.setText("处理中，请耐心等待");
            tvStatus.setTextColor(Color.parseColor("#ffff582b"));
        }else {
            tvStatus.setText("仅退款，退款成功");
            tvStatus.setTextColor(Color.parseColor("#ff323232"));
        }

    }

    /**
     * 布局三已消费
     *
     * @param helper
     * @param item
     */
    private void setOrderInfoCosted(BaseViewHolder helper, OrderListItem item) {
        // In the consumed state, tv_comment is the only clickable child.
        helper.addOnClickListener(R.id.tv_comment);
        OrderListRespBean.DataBean.ListBean listBean = (OrderListRespBean.DataBean.ListBean) item.getT();
        String name=listBean.getShopName();
        String logo=listBean.getShopLogo();
        int count=listBean.getGoodsItemNumber();
        int price=listBean.getTotalPrice();


        // Same name, count and price binding as in the other states, including the cents-to-yuan
        // division.
        helper.setText(R.id.tv_name,TextUtils.isEmpty(name)?"":name)
                .setText(R.id.tv_count,"共 "+count+" 道")
                .setText(R.id.tv_price,"￥"+DecimalFormatUtil.getInstance().formatHalf("0.00",price/100.0d));

        ImageView iv= helper.getView(R.id.iv_logo);
        if (!TextUtils.isEmpty(logo)){
            GlideApp.with(iv)
                    .load(logo)
                    .transform(new RoundedCornersTransformation(20,0))
                    .into(iv);
        }else {
            GlideApp.with(iv)
                    .load(R.mipmap.ic_launcher)
                    .transform(new RoundedCornersTransformation(20,0))
                    .into(iv);
        }


    }

    /**
     * 布局二未消费
     *
     * @param helper
     * @param item
     */
    private void setOrderInfoUnCost(BaseViewHolder helper, OrderListItem item) {
        // The unconsumed state registers two clickable children, tv_refund and tv_notify, and the
        // host separates them by view id.
        helper.addOnClickListener(R.id.tv_refund)
                .addOnClickListener(R.id.tv_notify);

        OrderListRespBean.DataBean.ListBean listBean = (OrderListRespBean.DataBean.ListBean) item.getT();
        String name=listBean.getShopName();
        String logo=listBean.getShopLogo();
        int count=listBean.getGoodsItemNumber();
        int price=listBean.getTotalPrice();


        helper.setText(R.id.tv_name,TextUtils.isEmpty(name)?"":name)
                .setText(R.id.tv_count,"共 "+count+" 道")
                .setText(R.id.tv_price,"￥"+DecimalFormatUtil.getInstance().formatHalf("0.00",price/100.0d));

        ImageView iv= helper.getView(R.id.iv_logo);
        if (!TextUtils.isEmpty(logo)){
            GlideApp.with(iv)
                    .load(logo)
                    .transform(new RoundedCornersTransformation(20,0))
                    .into(iv);
        }else {
            GlideApp.with(iv)
                    .load(R.mipmap.ic_launcher)
                    .transform(new RoundedCornersTransformation(20,0))
                    .into(iv);
        }



    }

    /**
     * 布局一待支付
     *
     * @param helper
     * @param item
     */
    private void setOrderInfoUnPay(BaseViewHolder helper, OrderListItem item) {
        // In the unpaid state, tv_pay is the only clickable child.
        helper.addOnClickListener(R.id.tv_pay);

        OrderListRespBean.DataBean.ListBean listBean = (OrderListRespBean.DataBean.ListBean) item.getT();
        String name=listBean.getShopName();
        String logo=listBean.getShopLogo();
        int count=listBean.getGoodsItemNumber();
        int price=listBean.getTotalPrice();


        helper.setText(R.id.tv_name,TextUtils.isEmpty(name)?"":name)
                .setText(R.id.tv_count,"共 "+count+" 道")
                .setText(R.id.tv_price,"￥"+DecimalFormatUtil.getInstance().formatHalf("0.00",price/100.0d));

        ImageView iv= helper.getView(R.id.iv_logo);
        if (!TextUtils.isEmpty(logo)){
            GlideApp.with(iv)
                    .load(logo)
                    .transform(new RoundedCornersTransformation(20,0))
                    .into(iv);
        }else {
            GlideApp.with(iv)
                    .load(R.mipmap.ic_launcher)
                    .transform(new RoundedCornersTransformation(20,0))
                    .into(iv);
        }

    }
}
