/*
 * Builds the city picker. initData asks the presenter for the list. updateData then fills the
 * adapter, keeps the letter-to-row map and adds one clickable TextView per letter to llSection. A
 * letter tap scrolls that letter's row to the top, and a row tap goes through selectCity. The
 * rows, the map and the letter views all come from the same updateData call, which keeps them in
 * step.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.CityListBean;
import com.privezo.nms.entity.resbean.RecycleViewItemData;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.adapter.CityListAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.CityListPresenter;
import com.privezo.nms.ui.view.ICityView;
import com.privezo.nms.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市: the located city first, then the cities by initial, with a letter index on the right
 * that jumps to the letter's first city. Picking a row stores it as "city"/"cityId" and sends bus
 * event 8, on which the home list reloads for that city.
 */
public class CityListActivity extends BaseActivity<CityListPresenter> implements ICityView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ll_section)
    LinearLayout llSection;

    private CityListAdapter adapter;
    /**
     * Kept as a field because jumpTo needs scrollToPositionWithOffset, which RecyclerView itself
     * does not offer.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Letter → row of its first city in the list, as built by the presenter ("定位" → 0).
     */
    private HashMap<String, Integer> letterPosition = new HashMap<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new CityListPresenter(this, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择城市");
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(layoutManager);
        // Starts empty; rows arrive through updateData.
        adapter = new CityListAdapter(new ArrayList<RecycleViewItemData>());
        adapter.bindToRecyclerView(rvContent);
        // Every row tap, the location row included, goes through selectCity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                selectCity(CityListActivity.this.adapter.getItem(position));
            }
        });
    }

    @Override
    protected void initData() {
        // The answer comes back through updateData.
        mPresenter.getCityList();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * The location row's bean holds the located city, as built by the presenter.
     */
    private void selectCity(RecycleViewItemData item) {
        // Each row, whatever its kind, must hold a CityListBean.DataBean, or this cast throws
        // ClassCastException.
        CityListBean.DataBean bean = (CityListBean.DataBean) item.getT();
        String city = bean.getCity();
        // Adding an empty string turns the id into text, e.g. 12 becomes "12", so it is stored as
        // a string like city.
        String cityId = bean.getCityId() + "";
        // Both preferences are written before the event is sent, so a receiver of event 8 that
        // reads "city" or "cityId" finds the new values.
        SpUtils.setParam(App.getContext(), "city", city);
        SpUtils.setParam(App.getContext(), "cityId", cityId);
        // The city name and this class's simple name travel with the event, as type 8, code 1.
        QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(8, 1, getClass().getSimpleName(), city));
        finish();
    }

    @Override
    public void updateData(List<RecycleViewItemData> cityList, List<String> listSectionIndex, HashMap<String, Integer> list_position) {
        // setNewData replaces the rows, so calling updateData again does not append to the old
        // list.
        adapter.setNewData(cityList);
        // The map is replaced, not merged, so letters from an earlier list stop resolving.
        letterPosition = list_position;
        buildSectionIndex(listSectionIndex);
    }

    private void buildSectionIndex(List<String> letters) {
        // Clearing first stops the index column from doubling when updateData runs again.
        llSection.removeAllViews();
        // Letters appear top to bottom in the order the presenter gives them. Each click handler
        // captures its own letter, which is why the loop variable is final.
        for (final String letter : letters) {
            TextView tv = new TextView(this);
            tv.setText(letter);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.theme_black_statue));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // 2dp in pixels for this screen's density, e.g. 6px at density 3.0.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            tv.setPadding(0, pad, 0, pad);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpTo(letter);
                }
            });
            // Full width and natural height, so each letter takes one line of the column.
            llSection.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void jumpTo(String letter) {
        // An offset of 0 puts the row flush with the top of the list. Plain scrollToPosition would
        // only scroll until the row is visible.
        layoutManager.scrollToPositionWithOffset(letterPosition.get(letter), 0);
    }
}
