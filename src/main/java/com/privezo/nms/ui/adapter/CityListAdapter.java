package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.CityListBean;
import com.privezo.nms.entity.resbean.RecycleViewItemData;

import java.util.List;

/**
 * Rows of the city picker, as built by CityListPresenter: type 1 is the located city under a
 * "定位城市" header, type 2 a city whose section header shows its initial only on the first city of
 * each letter (the presenter blanks the letter on the others). One layout serves both, the header is hidden when there is nothing to show.
 */
public class CityListAdapter extends BaseQuickAdapter<RecycleViewItemData, BaseViewHolder> {

    public CityListAdapter(@Nullable List<RecycleViewItemData> data) {
        super(R.layout.item_city_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleViewItemData item) {
        CityListBean.DataBean bean = (CityListBean.DataBean) item.getT();
        String letter = item.getItemType() == RecycleViewItemData.TYPE_LOCATION ? "定位城市" : bean.getLetter();
        helper.setText(R.id.tv_letter, letter)
                .setText(R.id.tv_name, bean.getCity());
        helper.getView(R.id.tv_letter).setVisibility(TextUtils.isEmpty(letter) ? View.GONE : View.VISIBLE);
    }
}
