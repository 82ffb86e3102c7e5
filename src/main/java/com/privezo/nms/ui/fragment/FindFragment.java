/*
 * Hosts the three tab pages of the discovery screen. initView builds three separate
 * FindListFragment instances and gives them to a pager adapter on the child fragment manager. It
 * then links the TabLayout to that pager, so each tab title maps by index to one page. This
 * fragment's own presenter is created, but its pullData and updateMediaList do nothing, so each
 * list page loads its own data.
 */
package com.privezo.nms.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.MediaBean;
import com.privezo.nms.ui.adapter.TabFragmentPagerAdapter;
import com.privezo.nms.ui.base.BaseFragment;
import com.privezo.nms.ui.presenter.FindPresenter;
import com.privezo.nms.ui.view.IFindView;
import com.privezo.nms.weidgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment<FindPresenter> implements IFindView {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FindPresenter(this, this);
    }

    @Override
    protected void pullData() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Each tab gets its own FindListFragment instance, and no arguments are passed to them, so
        // all three pages are built the same way.
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(new FindListFragment());
        listFragment.add(new FindListFragment());
        listFragment.add(new FindListFragment());
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), listFragment);
        vpContent.setAdapter(adapter);
        vpContent.setNoScroll(true);
        tab.setupWithViewPager(vpContent);
        // setupWithViewPager creates one tab per adapter page, so indices 0 to 2 exist only
        // because three fragments were added above. With fewer pages, getTabAt returns null and
        // the setText call throws.
        tab.getTabAt(0).setText("推荐");
        tab.getTabAt(1).setText("精选");
        tab.getTabAt(2).setText("有趣");
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_find;
    }


    /**
     * Required by IFindView; media results are handled by each list page, not by this host.
     */
    @Override
    public void updateMediaList(MediaBean mediaBean) {

    }

}
