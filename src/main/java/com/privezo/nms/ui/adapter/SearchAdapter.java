/*
 * Shows shop search results with a picture, name, distance and average price.
 */
package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.SearchShopRespBean;
import com.privezo.nms.utils.DecimalFormatUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SearchAdapter extends BaseQuickAdapter<SearchShopRespBean.DataBean.ListBean,BaseViewHolder> {
    public SearchAdapter(@Nullable List<SearchShopRespBean.DataBean.ListBean> data) {
        super(R.layout.item_search,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchShopRespBean.DataBean.ListBean item) {
        String logoUrl=item.getIndexPicUrl();
        String shopName=item.getName();
        int price=item.getAvgPrice();
        String distance=item.getDistanceStr();

        ImageView iv=helper.getView(R.id.iv_pic);

        // avgPrice is divided by 100 as cents and shown without a currency sign, so 4550 gives
        // "45.50". A null or empty name or distance shows as blank.
        helper.setText(R.id.tv_name,TextUtils.isEmpty(shopName)?"":shopName)
                .setText(R.id.tv_distance,TextUtils.isEmpty(distance)?"":distance)
                .setText(R.id.tv_price, DecimalFormatUtil.getInstance().formatHalf("0.00",price/100.0d));
        if (!TextUtils.isEmpty(logoUrl)){
            // Shop pictures get rounded corners of radius 20 and no margin.
            GlideApp.with(iv)
                    .load(logoUrl)
                    .transform(new RoundedCornersTransformation(20,0))
                    .into(iv);

        } else {
            // Clearing first cancels any Glide request still pending for this recycled view, so a
            // late result from an earlier row cannot overwrite the default_pic set next.
            GlideApp.with(iv).clear(iv);
            iv.setImageResource(R.mipmap.default_pic);
        }
    }
}
