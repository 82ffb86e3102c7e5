/*
 * Lists refund reasons, and each row's check icon and text color follow the item's selected flag.
 */
package com.privezo.nms.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.RefundResonItem;

import java.util.List;

public class RefundResonAdapter extends BaseQuickAdapter<RefundResonItem, BaseViewHolder> {
    public RefundResonAdapter(@Nullable List<RefundResonItem> data) {
        super(R.layout.item_refund_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundResonItem item) {
        String reason = item.getName();
        boolean isSelect = item.isSelect();
        ImageView iv = helper.getView(R.id.iv_status);
        TextView tv = helper.getView(R.id.tv_reason);

        // A null or empty reason shows as blank.
        helper.setText(R.id.tv_reason, TextUtils.isEmpty(reason) ? "" : reason);
        // Both branches set the icon and the color, so a recycled row never keeps another row's
        // selected look. The adapter only reads isSelect, so a changed flag shows only after the
        // row is rebound.
        if (isSelect) {
            tv.setTextColor(Color.parseColor("#ff323232"));
            iv.setImageResource(R.mipmap.pay_status_check);

        } else {
            iv.setImageResource(R.mipmap.pay_status_normal);
            tv.setTextColor(Color.parseColor("#ffa1a1a1"));
        }

    }
}
