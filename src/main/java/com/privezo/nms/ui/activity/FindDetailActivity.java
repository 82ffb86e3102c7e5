/*
 * Shows one media item passed in the intent: its title, author, date, read and like counts, and
 * cover image, plus its HTML body in a WebView, followed by an expandable, paged list of comments.
 * initPresenter must run first, because initView and initData read the item it stores. initData
 * asks the presenter for the first comment page, records a page view, and fetches the like count
 * and, when a user id is stored, the like state. The presenter answers through the IFindDetailView
 * callbacks, which refill the list, the counts and the praise icon. setCommentBean holds the reply
 * target chosen by tapping tv_edit or a comment until tv_send posts it.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.reqbean.SetCommentBean;
import com.privezo.nms.entity.resbean.MediaBean;
import com.privezo.nms.entity.resbean.ShopCommentBean;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.adapter.CommentExpandAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.FindDetailPresenter;
import com.privezo.nms.ui.view.IFindDetailView;
import com.privezo.nms.utils.AppUtils;
import com.privezo.nms.utils.KeyboardUtils;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.weidgets.CommentExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class FindDetailActivity extends BaseActivity<FindDetailPresenter> implements IFindDetailView, OnRefreshLoadMoreListener {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.nst_view)
    NestedScrollView nstView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.wv_View)
    WebView wvContent;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.detail_page_lv_comment)
    CommentExpandableListView detailPageLvComment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.ll_butttom)
    LinearLayout llButttom;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Holds every loaded comment page. inItListView appends to it and updateComment() clears it.
     */
    private CommentExpandAdapter commentExpandAdapter;
    /**
     * A new map is built before each presenter call, so no two requests share a map.
     */
    private HashMap<String, String> requestMap;
    /**
     * Number of the comment page last requested, starting at 1. onLoadMore increments it and
     * updateComment() sets it back to 1.
     */
    private int page=1;
    private MediaBean.DataBean.ListBean listBean;
    /**
     * Reply target and text for the next post. resId, resType and rootCommentId are set by tv_edit
     * or a comment tap; content and userId are set just before sending.
     */
    private SetCommentBean setCommentBean;
    /**
     * Latest comment page reply. onLoadMore reads its hasNextPage flag to decide whether to
     * request more.
     */
    private ShopCommentBean commentBean;
    private static final int pageSize=10;
    private boolean isLike = false; // 用户是否已点赞

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter=new FindDetailPresenter(this,this);
        // initView uses this item without a null check, so the intent must carry it under this
        // key.
        listBean=(MediaBean.DataBean.ListBean)intent.getSerializableExtra("listBean");
    }

    @Override
    protected void initView() {
        setCommentBean=new SetCommentBean();
        // Each header field is filled only when its value is non-empty; otherwise the layout's own
        // text stays.
        if(!TextUtils.isEmpty(listBean.getTitle())){
            tvTitle.setText(listBean.getTitle());
        }
        if(!TextUtils.isEmpty(listBean.getAuthor())){
            tvName.setText("原创："+listBean.getAuthor());
        }
        if(!TextUtils.isEmpty(listBean.getCreateTime())){
            tvDate.setText(listBean.getCreateTime());
        }
        if(!TextUtils.isEmpty(""+listBean.getReadNum())){
            tvNum.setText(""+listBean.getReadNum());
        }
        // With no content, the WebView is neither configured nor loaded.
        if(!TextUtils.isEmpty(listBean.getContent())){
            inItWebView(listBean.getContent());
        }
        if(!TextUtils.isEmpty(""+listBean.getLikeNum())){
            tvPraise.setText(""+listBean.getLikeNum());
        }
        if(!TextUtils.isEmpty(listBean.getShareLogo())){
            GlideApp.with(this)
                    .load(listBean.getShareLogo())
                    .error(R.mipmap.default_pic)
                    .centerCrop()
                    .into(ivBg);
        }
        commentExpandAdapter = new CommentExpandAdapter(this);
        detailPageLvComment.setAdapter(commentExpandAdapter);
        // Tapping a comment only chooses the reply target and opens the keyboard; tv_send does the
        // posting.
        commentExpandAdapter.setmOnClickListener(new CommentExpandAdapter.OnClickListener() {
            @Override
            public void OnGroupClick(View view, String hint, int commentId) {
                // A top-level comment is both the resource being replied to and the thread root,
                // so both ids get the same value.
                edtContent.setHint(hint);
                setCommentBean.setResId(""+commentId);
                setCommentBean.setResType("10");
                setCommentBean.setRootCommentId(""+commentId);
                KeyboardUtils.showKeyboard(edtContent);
            }

            @Override
            public void OnChildClick(View view, String hint, int commentId, int rootCommentId) {
                // For a nested reply, the resource is the tapped comment, while the root stays the
                // top-level comment it belongs to.
                edtContent.setHint(hint);
                setCommentBean.setResId(""+commentId);
                setCommentBean.setResType("10");
                setCommentBean.setRootCommentId(""+rootCommentId);
                KeyboardUtils.showKeyboard(edtContent);
            }

            @Override
            public void OnPariseClick(View view, int groupPosition, int commentId, boolean isPariseClick) {
                // Likes or unlikes a comment using resource type 10. The media's own praise icon
                // is not changed here.
                mPresenter.likeOrCancel((String) SpUtils.getParam(AppUtils.getContext(), "userId", ""), commentId, 10);
            }
        });
        // Only load-more at the bottom is used. Pull-to-refresh stays off, which is why onRefresh
        // is empty.
        srlContent.setEnableRefresh(false);
        srlContent.setEnableLoadMore(true);
        srlContent.setOnRefreshLoadMoreListener(this);
        QmsBus.getDefault().acceptDefaultEvent(this, new QmsBus.Receiver() {
            @Override
            public void onReceive(QmsEvent qmsEvent) {
                // Only type 3 events matter. Code 1 hides the edit row and shows the bottom bar;
                // any other code does the reverse.
                if(qmsEvent.getType()==3){
                    if(qmsEvent.getCode()==1){
                        llEdit.setVisibility(View.GONE);
                        llButttom.setVisibility(View.VISIBLE);
                    }else{
                        llEdit.setVisibility(View.VISIBLE);
                        llButttom.setVisibility(View.GONE);
                    }
                }
            }
        });
        nstView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int height = llTitle.getHeight();
                //滑动距离小于标题栏高度时，背景透明度随滑动渐变
                if (scrollY <= 0) {
                    // At the top the bar is fully transparent, so its colour channels have no
                    // visible effect at alpha 0.
                    llTitle.setBackgroundColor(Color.argb(0, 31,100,240));
                } else if (scrollY > 0 && scrollY <= height) {
                    // For example, with a height of 200 and scrollY of 50, scale is 0.25 and alpha
                    // is 63.75, cast to 63. When the height is still 0, any positive scroll skips
                    // this branch, so it never divides by zero.
                    float scale = (float) scrollY / height;
                    float alpha = (255 * scale);
                    llTitle.setBackgroundColor(Color.argb((int) alpha, 51, 51, 51));
                } else {    //超过标题栏高度后设置不透明背景
                    llTitle.setBackgroundColor(Color.argb(255, 51, 51, 51));
                }
            }
        });
    }

    @Override
    protected void initData() {
        requestMap=new HashMap<>();
        // First page of comments for this item. Type "3" is the same value used for liking the
        // item and replying to it directly.
        requestMap.put("page",""+page);
        requestMap.put("pageSize",""+pageSize);
        requestMap.put("resId",""+listBean.getId());
        requestMap.put("type","3");
        requestMap.put("currentUserId", (String) SpUtils.getParam(AppUtils.getContext(), "userId", ""));
        mPresenter.getShopComment(requestMap);

        // 上报一次浏览
        requestMap = new HashMap<>();
        requestMap.put("relId", "" + listBean.getId());
        requestMap.put("relType", "11");
        requestMap.put("userId", (String) SpUtils.getParam(this, "userId", ""));
        mPresenter.toAddPageView(requestMap);

        requestMap = new HashMap<>();
        requestMap.put("resId", "" + listBean.getId());
        requestMap.put("type", "3");
        mPresenter.getLikeNum(requestMap);

        // The like state is requested only when a user id is stored. Without one, isLiked is never
        // called and isLike stays false.
        if (!TextUtils.isEmpty((String) SpUtils.getParam(AppUtils.getContext(), "userId", ""))){
            requestMap = new HashMap<>();
            requestMap.put("userId", (String) SpUtils.getParam(AppUtils.getContext(), "userId", ""));
            requestMap.put("mediaId", "" + listBean.getId());
            mPresenter.getMediaStatue(requestMap);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_find_detail;
    }


    private void inItListView(List<ShopCommentBean.DataBean.ListBeanX> list) {
        // Appends the page to what the adapter already holds; updateComment() empties the adapter
        // for a reload.
        commentExpandAdapter.addTheCommentData(list);

        // Removes the default arrow, so group rows show no indicator.
        detailPageLvComment.setGroupIndicator(null);

        // Every group, old and new, is expanded so all replies are visible without tapping.
        for (int groupPosition = 0; groupPosition < commentExpandAdapter.getGroupCount(); groupPosition++) {
            detailPageLvComment.expandGroup(groupPosition);
        }

    }

    /**
     * Renders the item's HTML string directly in the WebView, with JavaScript and DOM storage on,
     * local file access off and no caching.
     */
    private void inItWebView(String data) {


        WebSettings webSettings = wvContent.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置JS可以直接打开窗口，如window.open()
        webSettings.setJavaScriptEnabled(true);//启用JavaScript
        webSettings.setAllowFileAccess(false); //禁止访问本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true); //是否使用wideviewport来响应<meta>消息标签
        webSettings.setSupportZoom(true);    //设置是否可以缩放
        webSettings.setLoadWithOverviewMode(true);

        //适配屏幕大小
        wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This setter exists only from Lollipop onward, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default result keeps link navigation inside this WebView, which
                // gives onBackPressed a history to go back through.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        wvContent.setDownloadListener(new DownloadListener() {
            // Downloads are not handled in the WebView. The URL is handed to any app that can view
            // it as a browsable link; with no such app nothing happens.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // The content is passed as an HTML string rather than a URL, so the first history entry is
        // this document.
        wvContent.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        wvContent.reload();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the WebView, and closes the activity only
        // when none are left.
        if (wvContent.canGoBack()){
            wvContent.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv_date, R.id.iv_close, R.id.tv_edit, R.id.tv_send, R.id.edt_content, R.id.iv_praise})
    public void onViewClicked(View view) {
        // tv_date and edt_content are routed here too but match no case, so clicking them does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_edit:  //发表新回复
                // A new reply to the media itself uses resource type "3" and no thread root;
                // comment replies use "10".
                KeyboardUtils.showKeyboard(edtContent);
                setCommentBean.setResId(""+listBean.getId());
                setCommentBean.setResType("3");
                setCommentBean.setRootCommentId(null);
                break;
            case R.id.iv_praise:     //点赞媒体
                // Uses resource type 3 for the media itself, as opposed to 10 for comments.
                mPresenter.likeShop((String) SpUtils.getParam(AppUtils.getContext(), "userId", ""),listBean.getId(),3);
                break;
            case R.id.tv_send:
                // Only an empty string is ignored; text made only of spaces is still sent.
                if(TextUtils.isEmpty(edtContent.getText().toString())){
                    return;
                }
                KeyboardUtils.hideKeyboard(edtContent);
                setCommentBean.setContent(edtContent.getText().toString());
                setCommentBean.setUserId((String)SpUtils.getParam(this,"userId",""));
                // Posts to the target chosen last. The bean is reused, so the target carries over
                // to later posts until it is changed.
                mPresenter.toComment(setCommentBean);
                break;
        }
    }

    @Override
    public void updateComment(ShopCommentBean shopCommentBean) {
        // Stored before the null check, so a reply without data also makes the next onLoadMore
        // stop instead of requesting more.
        commentBean=shopCommentBean;
        // Both spinners are stopped before the early return, so neither keeps spinning after a
        // failed request.
        srlContent.finishLoadMore();
        srlContent.finishRefresh();
        // A reply without data (a failed request) leaves the list as it is.
        if (shopCommentBean.getData() == null) {
            return;
        }
        inItListView(shopCommentBean.getData().getList());
        // Clears the input after every page that loads with data, including pages fetched by
        // load-more, not only after posting.
        edtContent.setText("");
        // Shows the size of the page just received, for example (10) for a full page. An empty
        // page leaves the previous text in place.
        if (shopCommentBean.getData().getList().size()>0){
            tvComment.setText("("+shopCommentBean.getData().getList().size()+")");
        }
    }

    @Override
    public void updateComment() {
        page=1;
        requestMap=new HashMap<>();
        requestMap.put("page",""+page);
        requestMap.put("pageSize",""+pageSize);
        requestMap.put("resId",""+listBean.getId());
        requestMap.put("type","3");
        requestMap.put("currentUserId", (String) SpUtils.getParam(AppUtils.getContext(), "userId", ""));
        mPresenter.getShopComment(requestMap);
        commentExpandAdapter.clearData();
    }

    @Override
    public void isLiked(boolean isLiked) {
        this.isLike = isLiked;
        if (isLike){
            ivPraise.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_praise_click));
        }else {
            ivPraise.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_praisel_default));
        }
    }

    @Override
    public void changeIsLike() {
        if (isLike){
            isLike=false;
            ivPraise.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_praisel_default));
        }else {
            isLike=true;
            ivPraise.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_praise_click));
        }
    }

    @Override
    public void updateLikeNum(int num) {
        tvPraise.setText(""+num);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request is sent. With no next page, or no comment page
        // loaded yet, the spinner is stopped here because no response will stop it.
        if(commentBean != null && commentBean.getData() != null && commentBean.getData().isHasNextPage()){
            page++;
            requestMap=new HashMap<>();
            requestMap.put("page",""+page);
            requestMap.put("pageSize",""+pageSize);
            requestMap.put("resId",""+listBean.getId());
            requestMap.put("type","3");
            requestMap.put("currentUserId", (String) SpUtils.getParam(AppUtils.getContext(), "userId", ""));
            mPresenter.getShopComment(requestMap);
        }else{
            srlContent.finishLoadMore();
        }

    }
}
