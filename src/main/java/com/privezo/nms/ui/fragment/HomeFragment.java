/*
 * Builds the home screen as a pager of tab pages with a MagicIndicator title strip above it.
 * initView fills the pager with one HomeListFragment, then sets up the indicator, whose title
 * count comes from the CHANNELS array. The two must stay the same length, so that each title maps
 * to a page. Each title is a scaling text view inside a badge view, and tapping it moves the
 * pager. A thin line in the selected-title color follows the pager through ViewPagerHelper.
 */
package com.privezo.nms.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.privezo.nms.R;
import com.privezo.nms.ui.adapter.TabFragmentPagerAdapter;
import com.privezo.nms.ui.base.BaseFragment;
import com.privezo.nms.ui.presenter.HomePresenter;
import com.privezo.nms.ui.view.IHomeView;
import com.privezo.nms.weidgets.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 首页-首页
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeView {
    @BindView(R.id.vp_tab)
    ViewPager vpTab;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    public HomeFragment() {
    }

    private List<Fragment> list;
    private TabFragmentPagerAdapter adapter;
    /**
     * One title per page; the trailing comma still leaves a single element, matching the single
     * page added in initView.
     */
    private static final String[] CHANNELS = new String[]{"推荐",};
    /**
     * Arrays.asList gives a fixed-size view of CHANNELS, so titles cannot be added to or removed
     * from this list.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new HomePresenter(mActivity, this);
    }

    @Override
    protected void pullData() {

    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        list = new ArrayList<>();
        list.add(HomeListFragment.newInstance());
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), list);
        vpTab.setAdapter(adapter);
        // Called after setAdapter; the indicator takes its titles from mDataList, not from the
        // pager adapter.
        initMagicIndicator();
        vpTab.setCurrentItem(0);

    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives a count of zero, so no titles are shown.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each title text view is wrapped in a badge container, and auto-cancel drops a
                // badge once its title is selected.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(position));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#616161"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f57c00"));
                // position is final so the listener can capture it. A tap selects the matching
                // page, which stays in range only while titles and pages have equal counts.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpTab.setCurrentItem(position);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                badgePagerTitleView.setAutoCancelBadge(true);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // A 1 dp line height converted to pixels for the screen density; for example,
                // about 3 px at density 3.0.
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#f57c00"));
                indicator.setMode(1);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // All branches return 1.0, so every title gets the same weight whatever its index.
                if (index == 0) {
                    return 1.0f;
                } else if (index == 1) {
                    return 1.0f;
                } else {
                    return 1.0f;
                }
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scrolling and page selection, so the line and the
        // title scaling follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, vpTab);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

}
