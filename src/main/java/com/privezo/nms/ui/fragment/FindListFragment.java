/*
 * Shows one page of media items in a two-column staggered grid with pull-to-refresh and load-more.
 * Requests go through FindPresenter with a page and pageSize map. The view callback
 * updateMediaList wraps each returned item in a StaggerItem, tagged with a view type chosen from
 * its media type, and appends it to the adapter. The page counter is shared state: load-more
 * advances it, refresh resets it to 1 after clearing the adapter, and a failed response past the
 * first page steps it back. Tapping an item opens a player, a detail screen or a web page,
 * depending on the kind of item.
 */
package com.privezo.nms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.MediaBean;
import com.privezo.nms.entity.resbean.StaggerItem;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.activity.FindDetailActivity;
import com.privezo.nms.ui.activity.MediaActivity;
import com.privezo.nms.ui.activity.WebActivity;
import com.privezo.nms.ui.adapter.StaggeredGridAdapter;
import com.privezo.nms.ui.base.BaseFragment;
import com.privezo.nms.ui.presenter.FindPresenter;
import com.privezo.nms.ui.view.IFindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindListFragment extends BaseFragment<FindPresenter> implements IFindView, OnRefreshLoadMoreListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    private StaggeredGridAdapter adapter;
    /**
     * A 1-based page index sent as "page"; it starts at 1, so the first pullData fetches the first
     * page.
     */
    private int page = 1;
    private int pageSize = 20;
    private List<StaggerItem> beanList;
    private Intent mIntent;
    private HashMap<String, String> reqMap;

    public FindListFragment() {
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FindPresenter(this, this);
    }

    @Override
    protected void pullData() {
        // Builds a fresh map for each request, with values sent as strings; for example, page 1
        // and pageSize 20 become "1" and "20".
        reqMap = new HashMap<>();
        reqMap.put("page", page + "");
        reqMap.put("pageSize", pageSize + "");
        mPresenter.getMediaList(reqMap);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        beanList = new ArrayList<>();
        // The adapter starts on this empty list, and later results are appended with addData
        // rather than by replacing the list.
        adapter = new StaggeredGridAdapter(beanList);
        srlContent.setEnableRefresh(true);
        srlContent.setEnableLoadMore(true);
        srlContent.setOnRefreshLoadMoreListener(this);
        rvContent.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter.bindToRecyclerView(rvContent);
        adapter.setmItemClickListener(new StaggeredGridAdapter.OnItemClickListener() {
            @Override
            public void onVideoClick(View v, MediaBean.DataBean.ListBean listBean) {
                // Video items open the media player with the whole list item as an extra, so
                // ListBean must be a type that putExtra accepts, such as Parcelable or
                // Serializable.
                mIntent = new Intent(getHoldingActivity(), MediaActivity.class);
                mIntent.putExtra("listBean", listBean);
                startActivity(mIntent);
            }

            @Override
            public void onMultiClick(View v, MediaBean.DataBean.ListBean listBean) {
                mIntent = new Intent(getHoldingActivity(), FindDetailActivity.class);
                mIntent.putExtra("listBean", listBean);
                startActivity(mIntent);
            }

            @Override
            public void onImageClick(View v, MediaBean.DataBean.ListBean listBean) {
                // Image items open a web screen, using the item's content field as the URL and its
                // title as the page title.
                mIntent = new Intent(getHoldingActivity(), WebActivity.class);
                mIntent.putExtra("url", listBean.getContent());
                mIntent.putExtra("title", listBean.getTitle());
                startActivity(mIntent);
            }
        });

        QmsBus.getDefault().acceptDefaultEvent(this, new QmsBus.Receiver() {
            @Override
            public void onReceive(QmsEvent qmsEvent) {
                qmsEvent.getType();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_find_list;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page advances before the request, so page 1 is followed by a request for page 2;
        // updateMediaList undoes this if that response fails.
        page++;
        reqMap = new HashMap<>();
        reqMap.put("page", page + "");
        reqMap.put("pageSize", pageSize + "");
        mPresenter.getMediaList(reqMap);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Shown items are cleared before reloading from page 1, so the first response fills an
        // empty grid instead of appending to old items.
        adapter.setNewData(null);
        page = 1;
        reqMap = new HashMap<>();
        reqMap.put("page", "" + page);
        reqMap.put("pageSize", pageSize + "");
        mPresenter.getMediaList(reqMap);
    }

    @Override
    public void updateMediaList(MediaBean mediaBean) {
        // Both finish calls run on every response, whichever gesture started the request, so
        // neither indicator is left spinning.
        srlContent.finishRefresh();
        srlContent.finishLoadMore();
        // A response counts as success only with code 200 and a data body; anything else leaves
        // the grid unchanged.
        if (mediaBean != null && mediaBean.getCode() == 200 && mediaBean.getData() != null) {
            List<MediaBean.DataBean.ListBean> list = mediaBean.getData().getList();
            // A new list each time, so addData appends only this page's items; for example, a page
            // of 20 after a first page of 20 gives 40 items.
            beanList = new ArrayList<>();
            if (list.size() > 0) {
                for (MediaBean.DataBean.ListBean listBean : list) {
                    // map the media type to the adapter's item view type
                    switch (listBean.getMediaType()) {
                        // Media type 1 becomes view type 9, 2 becomes 4 and 3 becomes 10. Any
                        // other media type is skipped, so a page can add fewer items than the
                        // response held.
                        case 1:
                            beanList.add(new StaggerItem(listBean, 9));
                            break;
                        case 2:
                            beanList.add(new StaggerItem(listBean, 4));
                            break;
                        case 3:
                            beanList.add(new StaggerItem(listBean, 10));
                            break;
                    }
                }
            }
            adapter.addData(beanList);
        } else if (page > 1) {
            // A failed load-more takes its page back, so the next one asks for it again.
            page--;
        }
    }
}
