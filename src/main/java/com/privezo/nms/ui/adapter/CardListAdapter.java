/*
 * Inflates one card row per item without binding any of the item's data.
 */
package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;

import java.util.List;

public class CardListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public CardListAdapter(@Nullable List<Object> data) {
        super(R.layout.item_card_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Registering tv_use sends taps on that button to the adapter's item-child click listener
        // instead of the row click.
        helper.addOnClickListener(R.id.tv_use);
    }
}
