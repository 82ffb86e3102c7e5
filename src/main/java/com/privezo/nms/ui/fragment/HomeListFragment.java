/*
 * Fills a vertical home list with banners, skeleton sections and a paged shop list, and sends taps
 * on those rows to other screens. initView sets up the adapter, the refresh and load-more
 * listeners, a bus receiver and the header clicks. pullData, onRefresh and bus event type 8 each
 * build the same banner, skeleton and shop parameter maps and call getHomeList, while onLoadMore
 * asks only for the next shop page. The presenter answers through updateSkeleton, which replaces
 * the rows, addData, which appends them, and refreshFinish, which redraws one row. The page field
 * is the state these paths share: onRefresh and event 8 set it back to 1, and onLoadMore raises
 * it.
 */
package com.privezo.nms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.BannerBean;
import com.privezo.nms.entity.resbean.HomeListItem;
import com.privezo.nms.entity.resbean.ShopBean;
import com.privezo.nms.entity.resbean.SkeletonBean;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.activity.CityListActivity;
import com.privezo.nms.ui.activity.FindDetailActivity;
import com.privezo.nms.ui.activity.MediaActivity;
import com.privezo.nms.ui.activity.SearchActivity;
import com.privezo.nms.ui.activity.ShopActivity;
import com.privezo.nms.ui.activity.WebActivity;
import com.privezo.nms.ui.adapter.HomeListAdapter;
import com.privezo.nms.ui.base.BaseFragment;
import com.privezo.nms.ui.presenter.HomeListPresenter;
import com.privezo.nms.ui.view.IHomeListView;
import com.privezo.nms.utils.AppUtils;
import com.privezo.nms.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the view the presenter calls back and also as the refresh layout's listener for
 * pull-down (onRefresh) and pull-up (onLoadMore).
 */
public class HomeListFragment extends BaseFragment<HomeListPresenter> implements IHomeListView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private LinearLayoutManager manager;

    private HomeListAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Handed to the adapter when it is built; later changes to the rows go through
     * adapter.setNewData and adapter.addData, not through this field.
     */
    private List<HomeListItem> beanList;

    /**
     * Shared by the click handlers below to hold the Intent that each one is about to start.
     */
    private Intent mIntent;

    /**
     * page is 1-based and holds the shop page last requested. pageSize is sent with every
     * shop and load-more request.
     */
    private int page = 1, pageSize = 20;

    @BindView(R.id.ll_section)
    LinearLayout llSection;

    @BindView(R.id.tv_labelName)
    TextView tvLabelName;

    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    /**
     * Running vertical scroll offset in pixels, summed from each dy in onScrolled and compared
     * with llSection's height; set to 0 whenever the rows are cleared.
     */
    private int scrollY;

    /**
     * Takes no arguments, and the fragment reads none from a Bundle.
     */
    public static HomeListFragment newInstance() {
        return new HomeListFragment();
    }

    @Override
    protected void initPresenter() {
        // This fragment is passed as both constructor arguments.
        mPresenter = new HomeListPresenter(this, this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        beanList = new ArrayList<>();
        adapter = new HomeListAdapter(beanList);
        manager = new LinearLayoutManager(App.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // The adapter must be bound to recyclerview first, because setEmptyView with a layout id
        // inflates that layout into the bound RecyclerView.
        adapter.bindToRecyclerView(recyclerview);

        adapter.setEmptyView(R.layout.empty_view);
        // One listener covers every kind of tap the adapter reports: banner, list item, locate,
        // section refresh and search.
        adapter.setmOnclickListener(new HomeListAdapter.OnClickListener() {
            @Override
            public void onBannerClick(View view, BannerBean.DataBean bean) {
                // The banner's content string is sent as the url extra, together with a fixed
                // title and isHomeBanner set to true.
                mIntent = new Intent(mActivity, WebActivity.class);
                mIntent.putExtra("url", bean.getContent());
                mIntent.putExtra("title", "广告");
                mIntent.putExtra("isHomeBanner", true);
                startActivity(mIntent);
            }

            @Override
            public void onItemClick(View view, HomeListItem bean) {
                // getT() holds either a shop-list bean or a skeleton entry, and an instanceof test
                // picks the target screen from it.
                if (bean.getT() instanceof ShopBean.DataBean.ListBean) {
                    ShopBean.DataBean.ListBean listBean = (ShopBean.DataBean.ListBean) bean.getT();
                    mIntent = new Intent(mActivity, ShopActivity.class);
                    // Shop rows send their own id under the same relId key that skeleton rows use.
                    mIntent.putExtra("relId", listBean.getId());
                } else if (bean.getT() instanceof SkeletonBean.DataBean.ItemsBean.ListBean) {
                    SkeletonBean.DataBean.ItemsBean.ListBean listBean = (SkeletonBean.DataBean.ItemsBean.ListBean) bean.getT();
                    // relType 1 passes relId and 2 passes shopId to ShopActivity; 3 and 4 pass the
                    // media item. Any other value opens WebActivity with an empty url and title.
                    switch (listBean.getRelType()) {
                        case 1:
                            mIntent = new Intent(mActivity, ShopActivity.class);
                            mIntent.putExtra("relId", listBean.getRelId());
                            break;
                        case 2:
                            mIntent = new Intent(mActivity, ShopActivity.class);
                            mIntent.putExtra("relId", listBean.getShopId());
                            break;
                        case 3:
                            mIntent = new Intent(mActivity, FindDetailActivity.class);
                            mIntent.putExtra("listBean", listBean.getMedia());
                            break;
                        case 4:
                            mIntent = new Intent(mActivity, MediaActivity.class);
                            mIntent.putExtra("listBean", listBean.getMedia());
                            break;
                        default:
                            mIntent = new Intent(mActivity, WebActivity.class);
                            mIntent.putExtra("url", "");
                            mIntent.putExtra("title", "");
                            break;
                    }
                }
                startActivity(mIntent);
            }

            @Override
            public void onLocateClick(View view) {
                mIntent = new Intent(mActivity, CityListActivity.class);
                startActivity(mIntent);
            }

            // Reloads one skeleton section in place: page `page` of column columnId, 4 items.
            // position and bean go to the presenter so that refreshFinish can redraw just that
            // row.
            @Override
            public void onRefreshClick(View view, int position, int columnId, int page, SkeletonBean.DataBean bean) {
                HashMap<String, String> map = new HashMap<>();
                // Uses the same stored latitude and longitude keys, with the same default
                // arguments, as the full-list requests.
                map.put("lat", (String) SpUtils.getParam(AppUtils.getContext(), "latitude", "34.235085"));
                map.put("lng", (String) SpUtils.getParam(AppUtils.getContext(), "longitude", "108.893891"));//经度
                map.put("page", page + "");
                // The section reload asks for 4 items, not the 20 used for shop pages.
                map.put("pageSize", "4");
                map.put("columnId", columnId + "");
                mPresenter.getSkeletonRefresh(map, position, bean);
            }

            @Override
            public void onSearchClick(View view) {
                mIntent = new Intent(mActivity, SearchActivity.class);
                startActivity(mIntent);
            }
        });
        // The fragment handles both gestures itself; see onRefresh and onLoadMore below.
        refreshLayout.setOnRefreshListener(this);//刷新监听
        refreshLayout.setOnLoadMoreListener(this);//加载监听
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // Event type 8 triggers a full reload like onRefresh, but it also forces llSection visible
        // and sets tvLabelName from the stored "city" before the requests go out.
        QmsBus.getDefault().acceptDefaultEvent(this, new QmsBus.Receiver() {
            @Override
            public void onReceive(QmsEvent event) {
                if (event.getType() == 8) {
                    // Passing null to setNewData empties the rows, so the reload starts from an
                    // empty list.
                    adapter.setNewData(null);
                    scrollY = 0;

                    llSection.setVisibility(View.VISIBLE);
                    // An empty stored city shows a row of dashes instead.
                    if (!TextUtils.isEmpty((String) SpUtils.getParam(getHoldingActivity(), "city", "西安市"))) {
                        tvLabelName.setText((String) SpUtils.getParam(getHoldingActivity(), "city", "西安市"));
                    } else {
                        tvLabelName.setText("------");
                    }
                    // Must be reset before shopMap is built, because its "page" entry is read
                    // from this field.
                    page = 1;
                    //Banner
                    HashMap<String, String> bannerMap = new HashMap<>();
                    bannerMap.put("pos", "1");//position location
                    // The banner request carries only the position code and the stored cityId as
                    // areaCode.
                    bannerMap.put("areaCode", (String) SpUtils.getParam(AppUtils.getContext(), "cityId", "610100"));

                    //Skeleton
                    HashMap<String, String> skeletonMap = new HashMap<>();
                    skeletonMap.put("areaCode", (String) SpUtils.getParam(AppUtils.getContext(), "cityId", "610100"));
                    skeletonMap.put("lat", (String) SpUtils.getParam(AppUtils.getContext(), "latitude", "34.235085"));//纬度
                    skeletonMap.put("lng", (String) SpUtils.getParam(AppUtils.getContext(), "longitude", "108.893891"));//经度
                    skeletonMap.put("pos", "1");//position location

                    //Shop
                    HashMap<String, String> shopMap = new HashMap<>();
                    shopMap.put("lat", (String) SpUtils.getParam(AppUtils.getContext(), "latitude", "34.235085"));//纬度
                    shopMap.put("lng", (String) SpUtils.getParam(AppUtils.getContext(), "longitude", "108.893891"));//经度
                    shopMap.put("page", page + "");
                    shopMap.put("areaCode", (String) SpUtils.getParam(AppUtils.getContext(), "cityId", "610100"));
                    shopMap.put("pageSize", pageSize + "");
                    // These are the same three maps that pullData builds, with the shop page now
                    // 1.
                    mPresenter.getHomeList(bannerMap, skeletonMap, shopMap);
                }
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so scrollY
                // tracks the net offset; for example, 300 down then 100 up leaves 200.
                scrollY += dy;//dY就是滚动的距离

                if (scrollY >= llSection.getHeight()) {
                    llSection.setVisibility(View.VISIBLE);
                } else {
                    llSection.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The first label shown comes from the stored "locationCity" key; an empty value becomes
        // dashes.
        if (!TextUtils.isEmpty((String) SpUtils.getParam(getHoldingActivity(), "locationCity", "西安市"))) {
            tvLabelName.setText((String) SpUtils.getParam(getHoldingActivity(), "locationCity", "西安市"));
        } else {
            tvLabelName.setText("------");
        }
        // Tapping the city label opens the city list, the same screen that onLocateClick opens.
        tvLabelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIntent = new Intent(mActivity, CityListActivity.class);
                startActivity(mIntent);
            }
        });
        // tvRefresh opens search, like onSearchClick.
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIntent = new Intent(mActivity, SearchActivity.class);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Builds the same banner, skeleton and shop maps as onRefresh, but it neither clears the rows
     * nor resets page, so the shop request uses whatever page currently holds (1 before any
     * load-more).
     */
    @Override
    protected void pullData() {
        //Banner
        HashMap<String, String> bannerMap = new HashMap<>();
        bannerMap.put("pos", "1");//position location
        bannerMap.put("areaCode", (String) SpUtils.getParam(AppUtils.getContext(), "cityId", "610100"));

        //Skeleton
        HashMap<String, String> skeletonMap = new HashMap<>();
        skeletonMap.put("areaCode", (String) SpUtils.getParam(AppUtils.getContext(), "cityId", "610100"));
        skeletonMap.put("lat", (String) SpUtils.getParam(AppUtils.getContext(), "latitude", "34.235085"));//纬度
        skeletonMap.put("lng", (String) SpUtils.getParam(AppUtils.getContext(), "longitude", "108.893891"));//经度
        skeletonMap.put("pos", "1");//position location

        //Shop
        HashMap<String, String> shopMap = new HashMap<>();
        shopMap.put("lat", (String) SpUtils.getParam(AppUtils.getContext(), "latitude", "34.235085"));//纬度
        shopMap.put("lng", (String) SpUtils.getParam(AppUtils.getContext(), "longitude", "108.893891"));//经度
        shopMap.put("page", page + "");
        shopMap.put("areaCode", (String) SpUtils.getParam(AppUtils.getContext(), "cityId", "610100"));
        shopMap.put("pageSize", pageSize + "");
        // Nothing is applied here; results arrive later through the IHomeListView methods below.
        mPresenter.getHomeList(bannerMap, skeletonMap, shopMap);

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_list;
    }

    /**
     * page is raised before the map is built, so the first pull-up after a reset asks for page 2;
     * for example, page 3 sends "4". Only shop items are requested, with no banner or skeleton
     * map.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", (String) SpUtils.getParam(AppUtils.getContext(), "latitude", "34.235085"));//纬度
        map.put("lng", (String) SpUtils.getParam(AppUtils.getContext(), "longitude", "108.893891"));//经度
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        map.put("areaCode", (String) SpUtils.getParam(AppUtils.getContext(), "cityId", "610100"));
        mPresenter.getMoreList(map);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared and page reset before the three requests are rebuilt. Only the
        // shop request carries a page; banner and skeleton do not.
        adapter.setNewData(null);
        scrollY = 0;
        page = 1;

        //Banner
        HashMap<String, String> bannerMap = new HashMap<>();
        bannerMap.put("pos", "1");//position location
        bannerMap.put("areaCode", (String) SpUtils.getParam(AppUtils.getContext(), "cityId", "610100"));

        //Skeleton
        HashMap<String, String> skeletonMap = new HashMap<>();
        skeletonMap.put("areaCode", (String) SpUtils.getParam(AppUtils.getContext(), "cityId", "610100"));
        skeletonMap.put("lat", (String) SpUtils.getParam(AppUtils.getContext(), "latitude", "34.235085"));//纬度
        skeletonMap.put("lng", (String) SpUtils.getParam(AppUtils.getContext(), "longitude", "108.893891"));//经度
        skeletonMap.put("pos", "1");//position location

        //Shop
        HashMap<String, String> shopMap = new HashMap<>();
        shopMap.put("lat", (String) SpUtils.getParam(AppUtils.getContext(), "latitude", "34.235085"));//纬度
        shopMap.put("lng", (String) SpUtils.getParam(AppUtils.getContext(), "longitude", "108.893891"));//经度
        shopMap.put("page", page + "");
        shopMap.put("areaCode", (String) SpUtils.getParam(AppUtils.getContext(), "cityId", "610100"));
        shopMap.put("pageSize", pageSize + "");
        mPresenter.getHomeList(bannerMap, skeletonMap, shopMap);
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever is running, then replaces
     * every row with list.
     */
    @Override
    public void updateSkeleton(List<HomeListItem> list) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        adapter.setNewData(list);
    }

    @Override
    public void addData(List<HomeListItem> list) {
        // Stops both indicators in the same way, but appends list after the rows already shown.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        adapter.addData(list);
    }

    /**
     * data is not read here; the row at position is rebound from whatever the adapter already
     * holds.
     */
    @Override
    public void refreshFinish(SkeletonBean.DataBean data, int position) {
        adapter.notifyItemChanged(position);
    }
}
