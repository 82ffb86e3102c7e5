/*
 * Runs a shop search screen that switches between saved search history shown as labels and a paged
 * list of results. The presenter returns history through updateHistory(), and the newest entry
 * becomes the input's hint. A search tap, a label tap or a pull-to-refresh starts page 1 and
 * records the term in keyword; load-more then asks for the next page of that same term. Page 1
 * arrives through flushData(), which replaces the list, and later pages arrive through addData(),
 * which appends and winds currentPageIndex back on failure. Only the search button writes the term
 * to history.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.SearchShopRespBean;
import com.privezo.nms.entity.sqlbean.SearchLabelBean;
import com.privezo.nms.ui.adapter.SearchAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.SearchPresenter;
import com.privezo.nms.ui.view.ISearchView;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.weidgets.EditView;
import com.privezo.nms.weidgets.SpaceItemDecoration;
import com.privezo.nms.weidgets.lables.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements ISearchView, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.edt_search)
    EditView edtSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.lv_content)
    LabelsView lvContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;

    private SearchAdapter adapter;
    /**
     * The page of the current query, counted from 1. A new search or a refresh resets it to 1, and
     * each load-more raises it before the request and lowers it again when that page fails.
     */
    private int currentPageIndex;
    /**
     * The term whose results are shown, set by a new search or a refresh; load-more pages it.
     */
    private String keyword;

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new SearchPresenter(this, this);
    }

    @Override
    protected void initData() {
        // History is loaded at start so the labels and the hint are ready before the user types.
        mPresenter.queryHistory();
    }

    @Override
    protected void initView() {
        // A label tap fills the box and searches at once, but calls searchOnNet() directly, so it
        // does not move that term to the front of the history.
        lvContent.setOnLabelClickListener(new LabelsView.OnLabelClickListener<SearchLabelBean>() {
            @Override
            public void onLabelClick(TextView label, SearchLabelBean data, int position) {
                edtSearch.setEditText(data.getItemName());
                searchOnNet(data.getItemName());
            }
        });
        edtSearch.setOnTextChangeListener(new EditView.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                // Emptying the box hides the results list and brings back the history labels; the
                // adapter keeps its old results until the next page-1 reply.
                if (TextUtils.isEmpty(s)){
                    tvSearch.setTextColor(Color.parseColor("#ffa1a1a1"));
                    srlContent.setVisibility(View.GONE);
                    tvSearchTitle.setVisibility(View.VISIBLE);
                    lvContent.setVisibility(View.VISIBLE);
                }else {
                    tvSearch.setTextColor(Color.parseColor("#ffff582b"));
                }
            }
        });
        srlContent.setEnableRefresh(true);
        srlContent.setEnableLoadMore(true);
        srlContent.setOnRefreshLoadMoreListener(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        rvContent.addItemDecoration(new SpaceItemDecoration(0, 10));
        // The adapter starts empty, so the empty_search layout is shown until results arrive.
        List<SearchShopRespBean.DataBean.ListBean> list = new ArrayList<>();
        adapter = new SearchAdapter(list);
        adapter.bindToRecyclerView(rvContent);
        adapter.setEmptyView(R.layout.empty_search);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, ShopActivity.class);
                // Opens the shop for the tapped result, passing the result's id under the extra
                // name "relId".
                intent.putExtra("relId",SearchActivity.this.adapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_cancel, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        String searchStr = edtSearch.getText().toString();
        // The hint is turned into null when it is empty, so the check below and the fallback treat
        // "no hint" and "empty hint" alike.
        String searchStrHint = TextUtils.isEmpty(edtSearch.getHint()) ? null : edtSearch.getHint().toString();
        if (TextUtils.isEmpty(searchStr) && TextUtils.isEmpty(searchStrHint)) {
            ToastUtils.showToast("请输入关键字");
            return;
        }
        //优先使用输入框的内容
        String keyword = TextUtils.isEmpty(searchStr) ? searchStrHint : searchStr;
        //查询数据并更新历史记录
        insertAndUpdateHistory(keyword);
        // History is written before the network search starts, so the term is saved even if the
        // search fails.
        searchOnNet(keyword);
    }

    /**
     * 使用关键字搜索
     */
    private void searchOnNet(String keyword) {
        // Every new term restarts at page 1, so load-more always counts on from the latest search.
        currentPageIndex = 1;
        this.keyword = keyword;
        mPresenter.searchOnNet(keyword, currentPageIndex);
    }

    /**
     * 更新历史记录表
     */
    private void insertAndUpdateHistory(String keyword) {
        // Re-querying after the insert refreshes the labels and the hint, which makes the term
        // just searched the default for an empty box.
        mPresenter.insertOrUpdateHistory(keyword);
        mPresenter.queryHistory();
    }

    @Override
    public void updateHistory(List<SearchLabelBean> list) {
        // With history such as ["tea", "noodles"], "tea" becomes the hint, and tapping search with
        // an empty box searches "tea" again.
        if (list != null && list.size() > 0) {
            SearchLabelBean searchLabelBean = list.get(0);
            edtSearch.setHint(searchLabelBean.getItemName());
        }
        lvContent.setLabels(list, new LabelsView.LabelTextProvider<SearchLabelBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, SearchLabelBean data) {
                // Entries of item type 1 are drawn in the highlight orange; any other type is
                // drawn in grey.
                if (data.getItemType() != 1){
                    label.setTextColor(Color.parseColor("#ffa1a1a1"));
                }else {
                    label.setTextColor(Color.parseColor("#ffff582b"));
                }
                return data.getItemName();
            }
        });
    }

    @Override
    public void flushData(SearchShopRespBean shopRespBean) {
        // A page-1 reply can also follow a button or label search, where no refresh is running, so
        // the refresh is finished only if one is in progress.
        if (srlContent.isRefreshing()){
            srlContent.finishRefresh();
        }
        srlContent.setVisibility(View.VISIBLE);
        lvContent.setVisibility(View.GONE);
        tvSearchTitle.setVisibility(View.GONE);
        // The results list is shown even when the reply fails, in which case it keeps whatever the
        // last successful search loaded.
        if (shopRespBean == null){
            return;
        }
        if (shopRespBean.getCode() != 200){
            return;
        }
        if (shopRespBean.getData() == null){
            return;
        }
        adapter.replaceData(shopRespBean.getData().getList());
    }

    @Override
    public void addData(SearchShopRespBean shopRespBean) {
        // Called unconditionally so that the load-more footer stops in both the success and the
        // failure paths.
        srlContent.finishLoadMore();
        srlContent.setVisibility(View.VISIBLE);
        lvContent.setVisibility(View.GONE);
        tvSearchTitle.setVisibility(View.GONE);
        // A failed page is taken back, so the next load-more asks for it again.
        if (shopRespBean == null){
            currentPageIndex--;
            return;
        }
        if (shopRespBean.getCode() != 200){
            currentPageIndex--;
            return;
        }
        if (shopRespBean.getData() == null){
            currentPageIndex--;
            return;
        }
        adapter.addData(shopRespBean.getData().getList());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pages the term whose results are shown, not what the box holds now; paging does not
        // touch history.
        String searchStr = edtSearch.getText().toString();
        String searchStrHint = TextUtils.isEmpty(edtSearch.getHint()) ? null : edtSearch.getHint().toString();
        // The box and the hint are checked only to decide whether paging may go ahead; the request
        // itself uses the keyword field.
        if (TextUtils.isEmpty(searchStr) && TextUtils.isEmpty(searchStrHint)) {
            ToastUtils.showToast("请输入关键字");
            srlContent.finishLoadMore();
            return;
        }
        // The page is raised before the request is sent; addData() lowers it again if the reply
        // fails, so after a failed page 3 the next attempt asks for 3 again.
        currentPageIndex++;
        mPresenter.searchOnNet(keyword, currentPageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Unlike load-more, a refresh re-reads the box, so editing the text to "rice" and pulling
        // down searches "rice" from page 1 without adding it to history.
        String searchStr = edtSearch.getText().toString();
        String searchStrHint = TextUtils.isEmpty(edtSearch.getHint()) ? null : edtSearch.getHint().toString();
        if (TextUtils.isEmpty(searchStr) && TextUtils.isEmpty(searchStrHint)) {
            ToastUtils.showToast("请输入关键字");
            // The refresh indicator is stopped here, because no reply will arrive to stop it.
            if (srlContent.isRefreshing()) {
                srlContent.finishRefresh();
            }
            return;
        }
        //优先使用输入框的内容
        String keyword = TextUtils.isEmpty(searchStr) ? searchStrHint : searchStr;
        currentPageIndex = 1;
        this.keyword = keyword;
        mPresenter.searchOnNet(keyword, currentPageIndex);
    }
}
