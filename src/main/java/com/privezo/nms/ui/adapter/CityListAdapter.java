package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.CityListBean;
import com.privezo.nms.entity.resbean.RecycleViewItemData;
import com.privezo.nms.utils.SpUtils;

import java.util.List;

/**
 * Rows of the city picker, as built by CityListPresenter: type 1 is the located city (read from
 * the "locationCity" preference) under a "定位城市" header, type 2 a city whose section header shows
 * its initial only on the first city of each letter (the presenter blanks the letter on the
 * others). One layout serves both, the header is hidden when there is nothing to show.
 */
public class CityListAdapter extends BaseQuickAdapter<RecycleViewItemData, BaseViewHolder> {

    public static final int TYPE_LOCATION = 1;
    public static final int TYPE_CITY = 2;

    public CityListAdapter(@Nullable List<RecycleViewItemData> data) {
        super(R.layout.item_city_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleViewItemData item) {
        View letter = helper.getView(R.id.tv_letter);
        if (item.getItemType() == TYPE_LOCATION) {
            String city = (String) SpUtils.getParam(App.getContext(), "locationCity", "");
            letter.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_letter, "定位城市")
                    .setText(R.id.tv_name, TextUtils.isEmpty(city) ? "定位失败" : city);
            return;
        }
        CityListBean.DataBean bean = (CityListBean.DataBean) item.getT();
        String initial = bean == null ? null : bean.getLetter();
        if (TextUtils.isEmpty(initial)) {
            letter.setVisibility(View.GONE);
            helper.setText(R.id.tv_letter, "");
        } else {
            letter.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_letter, initial);
        }
        String name = bean == null ? null : bean.getCity();
        helper.setText(R.id.tv_name, TextUtils.isEmpty(name) ? "" : name);
    }
}
