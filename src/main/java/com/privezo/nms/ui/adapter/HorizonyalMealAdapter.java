/*
 * Binds MealBean rows by loading one fixed remote image into each row's iv_image, with default_pic
 * shown until it arrives.
 */
package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.MealBean;

import java.util.List;

/**
 * 自定义的页面列表：
 */

public class HorizonyalMealAdapter extends BaseQuickAdapter<MealBean, BaseViewHolder> {

    /**
     * The caller picks the row layout, which must contain an ImageView with id iv_image.
     */
    public HorizonyalMealAdapter(int layoutResId, @Nullable List<MealBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        GlideApp.with(mContext)
                .load("http://img.mp.itc.cn/upload/20160413/72d39bfa45e348b8bd140b33c984932c_th.jpg")
                .placeholder(R.mipmap.default_pic)
                .into(imageView);

    }
}
