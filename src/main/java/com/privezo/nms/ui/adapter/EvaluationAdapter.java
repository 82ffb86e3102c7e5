/*
 * Binds a list of image URL strings to rows whose layout the caller supplies; that layout must
 * hold a CircleImageView with id iv_image, into which each string is loaded.
 */
package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.weidgets.CircleImageView;

import java.util.List;

public class EvaluationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EvaluationAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        CircleImageView ivImage = helper.getView(R.id.iv_image);

        // Each string is passed to Glide as is, with default_pic shown until the image loads.
        GlideApp.with(mContext)
                .load(item)
                .placeholder(R.mipmap.default_pic).into(ivImage);
    }
}
