/*
 * Shows one shop's detail page: its header, a recommended-content list, threaded comments with
 * likes, and bars for writing a review or ordering. The shop id arrives in the launching intent,
 * and initData asks the presenter for the shop info. The updateInfo callback fills the header and
 * then requests the content list, the first comment page and, for a logged-in user, the shop's
 * like status. Comment paging is driven by onLoadMore from the last stored response, and the
 * shared setCommentBean carries the reply target from a click to the send button.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.reqbean.SetCommentBean;
import com.privezo.nms.entity.resbean.BannerBean;
import com.privezo.nms.entity.resbean.HomeListItem;
import com.privezo.nms.entity.resbean.ShopBean;
import com.privezo.nms.entity.resbean.ShopCommentBean;
import com.privezo.nms.entity.resbean.ShopInfoBean;
import com.privezo.nms.entity.resbean.SkeletonBean;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.adapter.CommentExpandAdapter;
import com.privezo.nms.ui.adapter.HomeListAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.dialog.ShopCloseDialog;
import com.privezo.nms.ui.presenter.ShopPresenter;
import com.privezo.nms.ui.view.IShopView;
import com.privezo.nms.utils.AppUtils;
import com.privezo.nms.utils.CheckLoginUtil;
import com.privezo.nms.utils.KeyboardUtils;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.weidgets.CommentExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 店铺详情界面
 */

public class ShopActivity extends BaseActivity<ShopPresenter> implements IShopView, OnRefreshLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_Business_Hours)
    TextView tvBusinessHours;
    @BindView(R.id.ll_meal)
    LinearLayout llMeal;
    @BindView(R.id.detail_page_lv_comment)
    CommentExpandableListView detailPageLvComment;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.nst_view)
    NestedScrollView nstView;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R.id.iv_opt)
    ImageView ivOpt;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;

    private List<HomeListItem> beanList;
    private HomeListAdapter adapter;
    /**
     * Shop id read from the "relId" extra; -1 when the extra is missing. It is reused as resId,
     * shopId and id in every request.
     */
    private int realId;
    private Intent mIntent;
    private LinearLayoutManager manager;
    /**
     * Rebuilt with new HashMap before each request, so every call passes its own map rather than
     * reusing the previous one's keys.
     */
    private HashMap<String, String> requestMap;
    private ShopInfoBean.DataBean dataBean;
    private CommentExpandAdapter commentExpandAdapter;
    /**
     * Last comment response; onLoadMore reads its hasNextPage flag, so a null or data-less
     * response stops paging.
     */
    private ShopCommentBean commentBean;
    /**
     * One-based comment page; it is reset to 1 by the no-argument updateComment and advanced only
     * in onLoadMore.
     */
    private int page = 1;
    /**
     * Local like flag, flipped by updateIsLike and set from the server result by updateLike.
     */
    private int isLike = 0;

    /**
     * Holds the target of the next post (resId, resType, rootCommentId). A comment click or the
     * review button fills it, and the send button adds content and userId before posting.
     */
    private SetCommentBean setCommentBean;//评论的数据信息

    /**
     * Page size sent with every comment request, including load-more and reload.
     */
    private static final int pageSize = 10;

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new ShopPresenter(this, this);
        // Reading the extra here means realId is set before initData builds the first request.
        realId = intent.getIntExtra("relId",-1);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
        setCommentBean = new SetCommentBean();
        beanList = new ArrayList<>();
        adapter = new HomeListAdapter(beanList);
        manager = new LinearLayoutManager(App.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        adapter.bindToRecyclerView(recyclerview);

        nstView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back button's height sets the scroll distance over which the title bar fades
                // in.
                int height = ivBack.getHeight();

                if (scrollY <= 0) {   //设置标题的背景颜色
                    rlTitle.setBackgroundColor(Color.argb(0, 31, 100, 240));
                } else if (scrollY > 0 && scrollY <= height) { //滑动距离不超过返回按钮高度时，背景透明度渐变
                    // Linear fade: with a height of 120 and scrollY 60, scale is 0.5, alpha 127.5
                    // and the cast gives 127. If the height is still 0, any positive scrollY falls
                    // to the opaque branch, so there is no division by zero.
                    float scale = (float) scrollY / height;
                    float alpha = (255 * scale);
                    rlTitle.setBackgroundColor(Color.argb((int) alpha, 51, 51, 51));
                } else {    //超过后设置不透明背景
                    rlTitle.setBackgroundColor(Color.argb(255, 51, 51, 51));
                }
            }
        });

        adapter.setmOnclickListener(new HomeListAdapter.OnClickListener() {
            @Override
            public void onSearchClick(View view) {

            }

            @Override
            public void onLocateClick(View view) {

            }

            @Override
            public void onRefreshClick(View v, int pos, int type, int modelId, SkeletonBean.DataBean bean) {
            }

            @Override
            public void onBannerClick(View v, BannerBean.DataBean bean) {
            }

            @Override
            public void onItemClick(View view, HomeListItem bean) {
                // List items wrap different payload types; the type of getT() picks the target
                // screen.
                if (bean.getT() instanceof ShopBean.DataBean.ListBean) {
                    ShopBean.DataBean.ListBean shopBean = (ShopBean.DataBean.ListBean) bean.getT();
                    mIntent = new Intent(ShopActivity.this, ShopActivity.class);
                    mIntent.putExtra("relId", shopBean.getId());
                } else if (bean.getT() instanceof SkeletonBean.DataBean.ItemsBean.ListBean) {
                    SkeletonBean.DataBean.ItemsBean.ListBean listBean = (SkeletonBean.DataBean.ItemsBean.ListBean) bean.getT();
                    // relType 1 and 2 both reopen this activity, for relId and shopId
                    // respectively; 3 and 4 pass the media payload to a detail or media screen;
                    // any other value opens the web screen.
                    switch (listBean.getRelType()) {
                        case 1:
                            mIntent = new Intent(ShopActivity.this, ShopActivity.class);
                            mIntent.putExtra("relId", listBean.getRelId());
                            break;
                        case 2:
                            mIntent = new Intent(ShopActivity.this, ShopActivity.class);
                            mIntent.putExtra("relId", listBean.getShopId());
                            break;
                        case 3:
                            mIntent = new Intent(ShopActivity.this, FindDetailActivity.class);
                            mIntent.putExtra("listBean", listBean.getMedia());
                            break;
                        case 4:
                            mIntent = new Intent(ShopActivity.this, MediaActivity.class);
                            mIntent.putExtra("listBean", listBean.getMedia());
                            break;
                        default:
                            mIntent = new Intent(ShopActivity.this, WebActivity.class);
                            mIntent.putExtra("url", "");
                            mIntent.putExtra("title", "");
                            break;
                    }
                }
                startActivity(mIntent);
            }
        });

        commentExpandAdapter = new CommentExpandAdapter(this);
        detailPageLvComment.setAdapter(commentExpandAdapter);
        //添加评论回调
        commentExpandAdapter.setmOnClickListener(new CommentExpandAdapter.OnClickListener() {
            @Override
            public void OnGroupClick(View v, String name, int commentId) {
                edtContent.setHint(name);
                // Replying to a top-level comment: that comment is both the resource and the
                // thread root, and resType "10" marks a comment target.
                setCommentBean.setResId(commentId + "");
                setCommentBean.setResType("10");
                setCommentBean.setRootCommentId(commentId + "");
                KeyboardUtils.showKeyboard(edtContent);
            }

            @Override
            public void OnChildClick(View v, String name, int commentId, int rootId) {
                edtContent.setHint(name);
                setCommentBean.setResId(commentId + "");
                setCommentBean.setResType("10");
                // Replying inside a thread: resId is the reply being answered, while the root
                // stays the group's comment id, so the new post lands in the same thread.
                setCommentBean.setRootCommentId(rootId + "");
                KeyboardUtils.showKeyboard(edtContent);
            }

            // Forwards the stored userId, the comment id and the adapter-supplied state to the
            // presenter; the icon itself is left to the adapter.
            @Override
            public void OnPariseClick(View v, int state, int commentId, boolean isCheck) {
                //点赞事件回调
                mPresenter.likeOrCancel((String) SpUtils.getParam(AppUtils.getContext(), "userId", ""), commentId, state);
            }
        });

        // Only the footer is active, so onRefresh is never triggered by a pull and paging goes
        // through onLoadMore.
        srlContent.setEnableRefresh(false); //禁用下拉刷新
        srlContent.setEnableLoadMore(true); //启用加载更多
        srlContent.setOnRefreshLoadMoreListener(this);

        QmsBus.getDefault().acceptDefaultEvent(this, new QmsBus.Receiver() {
            @Override
            public void onReceive(QmsEvent event) {
                // Only type 3 events are handled. Code 1 restores the order bar and clears any
                // draft; every other code shows the input bar.
                if(3 == event.getType()){
                    //根据事件状态切换底部输入栏和点餐栏
                    if(1 == event.getCode()){
                        llEdit.setVisibility(View.GONE);
                        llMeal.setVisibility(View.VISIBLE);
                        edtContent.setText("");
                    }else {
                        llEdit.setVisibility(View.VISIBLE);
                        llMeal.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The stored userId defaults to "" when absent, so the key is always present.
        requestMap = new HashMap<>();
        requestMap.put("id",realId+"");
        requestMap.put("userId",(String)SpUtils.getParam(AppUtils.getContext(),"userId",""));

        mPresenter.getShopInfo( requestMap);
    }

    /**
     * 初始化ExpandableListView
     */
    private void inItListView(List<ShopCommentBean.DataBean.ListBeanX> commentBeans) {
        // Each new list is handed to the adapter before the groups are counted, so the loop below
        // also covers groups that were already there.
        commentExpandAdapter.addTheCommentData(commentBeans);
        detailPageLvComment.setGroupIndicator(null);  //隐藏组指示图标
        //默认要展开所有组
        for (int i = 0; i < commentExpandAdapter.getGroupCount(); i++) {
            // Every group is expanded so that replies show without a tap.
            detailPageLvComment.expandGroup(i);
        }

    }

    @Override
    public void updateData(List<HomeListItem> list) {
        // Replaces the adapter's data with the content list from the getSkeleton request.
        adapter.setNewData(list);
    }

    @Override
    public void updateInfo(ShopInfoBean shopInfo) {
        // A successful load swaps the empty view for the content and the order bar; the title
        // starts fully transparent over the header image.
        empty.setVisibility(View.GONE);
        srlContent.setVisibility(View.VISIBLE);
        llMeal.setVisibility(View.VISIBLE);
        rlTitle.setBackgroundColor(Color.argb(0, 31, 100, 240));
        dataBean = shopInfo.getData();
        if (dataBean != null) {
            tvAddress.setText(dataBean.getAddress());
            // Shown as "营业时间:start-end", using the raw time strings from the response.
            tvBusinessHours.setText("营业时间:"+dataBean.getStartTime()+"-"+dataBean.getEndTime());
            tvTitle.setText(dataBean.getName());
            // The same image is loaded twice: blurred with a 10% thumbnail as the background, and
            // center-cropped with a placeholder as the avatar.
            GlideApp.with(this).load(dataBean.getIndexPicUrl())
                    .priority(Priority.IMMEDIATE)
                    .thumbnail(0.1f)
                    .transform(new BlurTransformation(25))
                    .dontAnimate()
                    .into(ivHeadBg);
            GlideApp.with(this).load(dataBean.getIndexPicUrl())
                    .placeholder(R.mipmap.default_pic)
                    .centerCrop()
                    .into(ivHead);
        }

        // Rechecks getData() for null separately, because the status check runs even when the
        // header fill above was skipped.
        if(shopInfo.getData() != null && shopInfo.getData().getStatus() == 3){
            //店铺状态为3时弹出提示框
            ShopCloseDialog closeDialog = new ShopCloseDialog();
            closeDialog.setOnClickListener(new ShopCloseDialog.OnClickListener() {
                @Override
                public void onClickOk() {

                }
            });
            // showNow commits the dialog transaction at once instead of queueing it.
            closeDialog.showNow(getSupportFragmentManager(),"Shop");
        }

        // "pos" 3 with the shop id asks for this shop's recommended blocks, which come back
        // through updateData.
        requestMap = new HashMap<>();
        requestMap.put("pos","3");
        requestMap.put("shopId",realId+"");
        mPresenter.getSkeleton(requestMap);

        //获取评论
        requestMap = new HashMap<>();
        // First comment page: page starts at 1, type 1 means shop comments, and currentUserId is
        // "" when logged out.
        requestMap.put("page", page + "");
        requestMap.put("pageSize", pageSize + "");
        requestMap.put("resId", realId + "");
        requestMap.put("type", 1 + "");
        requestMap.put("currentUserId", (String) SpUtils.getParam(AppUtils.getContext(), "userId", ""));
        mPresenter.getShopComment(requestMap);

        // Like status is only requested when a userId is stored; otherwise the praise icon keeps
        // its layout default.
        if(!TextUtils.isEmpty((String)SpUtils.getParam(AppUtils.getContext(),"userId",""))){
            requestMap = new HashMap<>();
            requestMap.put("userId", (String) SpUtils.getParam(AppUtils.getContext(), "userId", ""));
            requestMap.put("resId", realId + "");
            requestMap.put("resType", "1");
            mPresenter.getLikeStatue(requestMap);
        }
    }

    @Override
    public void updateComment(ShopCommentBean commentBean) {
        // Stored even when null, which ends paging because onLoadMore checks it first.
        this.commentBean = commentBean;
        // Both spinners are closed on every response, including empty ones, so the footer never
        // stays open.
        srlContent.finishLoadMore();
        srlContent.finishRefresh();
        // Empty or missing lists are skipped, leaving existing rows untouched.
        if (commentBean != null && commentBean.getData() != null && commentBean.getData().getList() != null && commentBean.getData().getList().size() > 0) {
            inItListView(commentBean.getData().getList());
        }
    }

    @Override
    public void updateComment() {
        // Reload from the first page: the request is rebuilt with page 1 and the adapter is
        // emptied right after the request is issued.
        page = 1;
        requestMap = new HashMap<>();
        requestMap.put("page", page + "");
        requestMap.put("pageSize", pageSize + "");
        requestMap.put("resId", realId + "");
        requestMap.put("type", 1 + "");
        requestMap.put("currentUserId", (String) SpUtils.getParam(AppUtils.getContext(), "userId", ""));
        mPresenter.getShopComment(requestMap);
        commentExpandAdapter.clearData();
    }

    @Override
    public void updateIsLike(int result) {
        // Ignores result and flips the local flag: 0 becomes 1 with the default icon, 1 becomes 0
        // with the clicked icon.
        if(isLike == 0){
            isLike = 1;
            ivPraise.setImageDrawable(ContextCompat.getDrawable(ShopActivity.this,R.mipmap.icon_praisel_default));
        }else {
            isLike = 0;
            ivPraise.setImageDrawable(ContextCompat.getDrawable(ShopActivity.this,R.mipmap.icon_praise_click));
        }
    }

    @Override
    public void updateLike(int result) {
        // Sets state from the server: result 0 gives isLike 1 and the default icon; any other
        // value gives isLike 0 and the clicked icon.
        if(result == 0){
            isLike = 1;
            ivPraise.setImageDrawable(ContextCompat.getDrawable(ShopActivity.this,R.mipmap.icon_praisel_default));
        }else {
            isLike = 0;
            ivPraise.setImageDrawable(ContextCompat.getDrawable(ShopActivity.this,R.mipmap.icon_praise_click));
        }
    }

    @Override
    public void setEmptyView() {
        // With the header hidden, the title bar is made opaque so it stays readable over the empty
        // view.
        rlTitle.setBackgroundColor(Color.argb(255, 51, 51, 51));
        empty.setVisibility(View.VISIBLE);
        srlContent.setVisibility(View.GONE);
        llMeal.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.iv_call, R.id.iv_send, R.id.tv_edit,R.id.ll_meal,R.id.iv_praise,R.id.iv_opt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_call:
                mIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in and places no call;
                // the number comes from the dataBean set in updateInfo.
                Uri data = Uri.parse("tel:" + dataBean.getContactPhone());
                mIntent.setData(data);
                startActivity(mIntent);
                break;
            case R.id.iv_send:
                // Blank input shows a toast and posts nothing; whitespace-only text is not blank
                // to TextUtils.isEmpty and is sent.
                if(TextUtils.isEmpty(edtContent.getText().toString())){
                    ToastUtils.showToast("请输入评价内容");
                    return;
                }
                setCommentBean.setContent(edtContent.getText().toString());
                setCommentBean.setUserId((String) SpUtils.getParam(AppUtils.getContext(), "userId", ""));
                mPresenter.toComment(setCommentBean);
                break;
            case R.id.tv_edit:
                if(CheckLoginUtil.isLogin()){
                    // A review of the shop itself: resId and rootCommentId are both the shop id,
                    // and resType "1" marks a shop target, replacing any earlier reply target.
                    setCommentBean.setResId(realId + "");
                    setCommentBean.setResType("1");
                    setCommentBean.setRootCommentId(realId + "");
                    edtContent.setHint("评价:" + tvTitle.getText().toString());
                    KeyboardUtils.showKeyboard(edtContent);
                }else {
                    mIntent = new Intent(ShopActivity.this,LoginActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.ll_meal:
                if(CheckLoginUtil.isLogin()){
                    mIntent = new Intent(ShopActivity.this, MealActivity.class);
                    // Name and image come from dataBean, while the shop id is passed as a string.
                    mIntent.putExtra("ShopName",dataBean.getName());
                    mIntent.putExtra("ShopImage",dataBean.getIndexPicUrl());
                    mIntent.putExtra("shopId",realId + "");
                    startActivity(mIntent);
                }else {
                    mIntent = new Intent(ShopActivity.this,LoginActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.iv_praise:
                if(!CheckLoginUtil.isLogin()){
                    mIntent = new Intent(ShopActivity.this,LoginActivity.class);
                    startActivity(mIntent);
                    return;
                }
                // Likes this shop (resource type 1) for the stored user; the result returns
                // through the presenter.
                mPresenter.likeShop((String) SpUtils.getParam(AppUtils.getContext(), "userId", ""), realId, 1);
                break;
            case R.id.iv_opt:

                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next batch is requested only when the last response reported hasNextPage; otherwise,
        // or before any page with data arrived, the footer is closed at once.
        if (commentBean != null && commentBean.getData() != null && commentBean.getData().isHasNextPage()) {
            requestMap = new HashMap<>();
            // Pre-increment: after the first page, the first load-more asks for page 2, and page
            // keeps the value that was requested.
            requestMap.put("page", ++page + "");
            requestMap.put("pageSize", pageSize + "");
            requestMap.put("resId", realId + "");
            requestMap.put("type", 1 + "");
            requestMap.put("currentUserId", (String) SpUtils.getParam(AppUtils.getContext(), "userId", ""));
            mPresenter.getShopComment(requestMap);
        } else {
            srlContent.finishLoadMore();
        }
    }
}
