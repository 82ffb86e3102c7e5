/*
 * Shows a list of CustomerServiceBean entries as rows of the item_customer_service layout, each
 * row displaying only the entry's title.
 */
package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.CustomerServiceBean;

import java.util.List;

public class CustomerServiceAdapter extends BaseQuickAdapter<CustomerServiceBean, BaseViewHolder> {

    public CustomerServiceAdapter(@Nullable List<CustomerServiceBean> data) {
        super(R.layout.item_customer_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerServiceBean item) {
        // A null or empty title is bound as "" so a recycled row never keeps the previous entry's
        // text.
        String title = item.getTitle();
        helper.setText(R.id.tv_title, TextUtils.isEmpty(title)?"":title);
    }
}
