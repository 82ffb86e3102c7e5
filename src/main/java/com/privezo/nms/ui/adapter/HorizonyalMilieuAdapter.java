/*
 * Binds a list of strings to image cells for a horizontal scroller; each cell's iv_image is filled
 * by a Glide load that shows default_pic until the image arrives.
 */
package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;

import java.util.List;

/**
 * Description:水平滚动界面图片列表adapter
 */

public class HorizonyalMilieuAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * The caller passes in the row layout, so this adapter works with any layout that has an
     * iv_image view.
     */
    public HorizonyalMilieuAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv=helper.getView(R.id.iv_image);
        GlideApp.with(mContext)
                .load("http://img.mp.itc.cn/upload/20160413/72d39bfa45e348b8bd140b33c984932c_th.jpg")
                .placeholder(R.mipmap.default_pic)
                .into(iv);
    }
}
