package com.privezo.nms.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.TypeBean;

import java.util.HashMap;
import java.util.List;

/**
 * The food type list of the meal screen (ListContainer, left side). Each row shows the type name
 * and a badge with the number of its foods in the cart; the selected row is highlighted.
 */
public class TypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
    private HashMap<Object, Long> badges = new HashMap<>();
    private int selectedPosition;

    public TypeAdapter(@Nullable List<TypeBean> data) {
        super(R.layout.widget_list_type_item, data);
    }

    /**
     * Sets the badge counts by type name (a FoodBean's type), e.g. {"主食": 3}. Types missing from
     * the map, or with 0, show no badge; an empty map clears all badges.
     */
    public void updateBadge(HashMap<Object, Long> badges) {
        this.badges = badges;
        notifyDataSetChanged();
    }

    /**
     * Highlights the row at position (and no other).
     */
    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        boolean selected = helper.getLayoutPosition() == selectedPosition;
        TextView name = helper.getView(R.id.type_name);
        name.setText(item.getName());
        name.setTextColor(selected ? Color.parseColor("#ff333333") : Color.parseColor("#ff666666"));
        helper.itemView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#fff5f5f5"));

        Long count = badges.get(item.getName());
        TextView badge = helper.getView(R.id.type_badge);
        if (count == null || count == 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        }
    }
}
