/*
 * Shows advertisement images in rows of a caller-supplied layout, loading each AdvertiseItem's URL
 * into its iv_image view and resizing every row to half the screen width.
 */
package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.AdvertiseItem;
import com.privezo.nms.utils.ScreenUtil;

import java.util.List;

public class HomeAdApater extends BaseQuickAdapter<AdvertiseItem, BaseViewHolder> {

    public HomeAdApater(int layoutResId, @Nullable List<AdvertiseItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertiseItem item) {

        ImageView ivImage = helper.getView(R.id.iv_image);

        // Width is recomputed on every bind as half of ScreenUtil's screen width, e.g. 540 px on a
        // 1080 px screen; height wraps the content.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(mContext)/2, ViewGroup.LayoutParams.WRAP_CONTENT);

        helper.itemView.setLayoutParams(layoutParams);

        // default_pic stays visible until the item's URL finishes loading.
        GlideApp.with(mContext).load(item.getUrl())
                .placeholder(R.mipmap.default_pic).into(ivImage);

    }
}
