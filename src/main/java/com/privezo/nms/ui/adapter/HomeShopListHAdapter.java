/*
 * Binds ShopItem cards for the horizontal shop strip in HomeListAdapter's type 7 rows. Each card
 * is half the screen wide, its image keeps a 16:9 ratio, and the image, average, distance and name
 * are filled from the item.
 */
package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.ShopItem;
import com.privezo.nms.utils.ScreenUtil;

import java.util.List;

/**
 * 商店适配器
 */

public class HomeShopListHAdapter extends BaseQuickAdapter<ShopItem, BaseViewHolder> {

    /**
     * The layout passed in must contain iv_image, tv_avg, tv_shopName and tv_distance, since
     * convert looks up each by id.
     */
    public HomeShopListHAdapter(int layoutResId, @Nullable List<ShopItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopItem item) {
        TextView textView = helper.getView(R.id.tv_avg);
        TextView tv_shopName = helper.getView(R.id.tv_shopName);
        TextView tv_distance = helper.getView(R.id.tv_distance);
        ImageView imageView = helper.getView(R.id.iv_image);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(mContext) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        helper.itemView.setLayoutParams(params);
        // The height is computed in integers from half the width: a 1080 px screen gives 540 * 9 /
        // 16 = 303 px, with the fraction dropped.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(mContext) / 2, ScreenUtil.getScreenWidth(mContext) / 2 * 9 / 16);
        imageView.setLayoutParams(params2);

        GlideApp.with(mContext)
                .load(item.getUrl())
                .placeholder(R.mipmap.default_pic)
                .into(imageView);

        textView.setText(item.getAvg());
        tv_distance.setText(item.getDistanse());
        tv_shopName.setText(item.getName());
    }
}
