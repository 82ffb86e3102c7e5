/*
 * Renders the home feed as a multi-type list. Each HomeListItem's type picks one of seven row
 * layouts and one init method, which casts the item's payload to the bean that row expects. Banner
 * rows feed an XBanner, grid rows build a nested HomeShopGrideAdapter, and horizontal rows build
 * nested ad and shop adapters. Clicks from any row, including those inside nested adapters, go to
 * the single OnClickListener set through setmOnclickListener. The handlers call that listener
 * directly, so it has to be set before users can tap rows. Refresh taps on grid rows work out the
 * page to request and report it with the row's current adapter position.
 */
package com.privezo.nms.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.BannerBean;
import com.privezo.nms.entity.resbean.HomeListItem;
import com.privezo.nms.entity.resbean.ShopAndAdItem;
import com.privezo.nms.entity.resbean.ShopBean;
import com.privezo.nms.entity.resbean.ShopItem;
import com.privezo.nms.entity.resbean.SkeletonBean;
import com.privezo.nms.utils.ScreenUtil;
import com.privezo.nms.weidgets.GlideRoundTransform;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页item
 */
public class HomeListAdapter extends BaseMultiItemQuickAdapter<HomeListItem, BaseViewHolder> {
    /**
     * Each number maps a HomeListItem type to its row layout. convert switches on the same
     * numbers, so adding a row kind needs both an entry here and a case there.
     */
    public HomeListAdapter(List<HomeListItem> data) {
        super(data);
        addItemType(1, R.layout.layout_banner);
        addItemType(2, R.layout.layout_gride);
        addItemType(6, R.layout.layout_list_vertical);
        addItemType(7, R.layout.layout_list_horizontal);
        addItemType(3, R.layout.layout_list_normal);
        addItemType(5, R.layout.layout_list_multi_goods);
        addItemType(4, R.layout.layout_list_multi_images);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListItem item) {
        // The view type is the one registered for this item in the constructor. A type outside 1
        // to 7 matches no case and leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 1:
                initBanner(helper, item);
                break;
            case 2:
                initGrideData(helper, item);
                break;
            case 3:
                initListNormal(helper, item);
                break;
            case 4:
                initListMultiImages(helper, item);
                break;
            case 5:
                initListMultiGoods(helper, item);
                break;
            case 6:
                initListVertical(helper, item);
                break;
            case 7:
                initListHorizonyal(helper, item);
                break;
        }
    }

    /**
     * 多图片模式
     *
     * @param helper
     * @param item
     */
    private void initListMultiImages(BaseViewHolder helper, HomeListItem item) {
        // Binds the section header and three shop texts only; this row type loads no image.
        LinearLayout ll_section = helper.getView(R.id.ll_section);
        // GONE rather than INVISIBLE, so a row without a header takes no vertical space for it.
        if (item.isShowHead()) {
            ll_section.setVisibility(View.VISIBLE);
        } else {
            ll_section.setVisibility(View.GONE);
        }
        TextView textView = helper.getView(R.id.tv_avg);
        TextView tv_shopName = helper.getView(R.id.tv_shopName);
        TextView tv_distance = helper.getView(R.id.tv_distance);
        // The payload of a type 4 item must be a ShopItem, or this cast throws ClassCastException.
        ShopItem shopItem = (ShopItem) item.getT();
        textView.setText(shopItem.getAvg());
        tv_distance.setText(shopItem.getDistanse());
        tv_shopName.setText(shopItem.getName());
    }

    /**
     * 单图模式
     *
     * @param helper
     * @param item
     */
    private void initListMultiGoods(BaseViewHolder helper, HomeListItem item) {
        // Same binding as initListNormal: header visibility, the shop image with a placeholder,
        // then the average, distance and name texts.
        LinearLayout ll_section = helper.getView(R.id.ll_section);
        if (item.isShowHead()) {
            ll_section.setVisibility(View.VISIBLE);
        } else {
            ll_section.setVisibility(View.GONE);
        }
        TextView textView = helper.getView(R.id.tv_avg);
        TextView tv_shopName = helper.getView(R.id.tv_shopName);
        TextView tv_distance = helper.getView(R.id.tv_distance);
        ImageView imageView = helper.getView(R.id.iv_image);
        ShopItem shopItem = (ShopItem) item.getT();
        // default_pic shows until the image arrives. Loading into the recycled ImageView also
        // takes over any load an earlier row started on it.
        GlideApp.with(mContext)
                .load(shopItem.getUrl())
                .placeholder(R.mipmap.default_pic)
                .into(imageView);
        textView.setText(shopItem.getAvg());
        tv_distance.setText(shopItem.getDistanse());
        tv_shopName.setText(shopItem.getName());
    }

    /**
     * 单图模式
     *
     * @param helper
     * @param item
     */
    private void initListNormal(BaseViewHolder helper, HomeListItem item) {
        LinearLayout ll_section = helper.getView(R.id.ll_section);
        if (item.isShowHead()) {
            ll_section.setVisibility(View.VISIBLE);
        } else {
            ll_section.setVisibility(View.GONE);
        }
        TextView textView = helper.getView(R.id.tv_avg);
        TextView tv_shopName = helper.getView(R.id.tv_shopName);
        TextView tv_distance = helper.getView(R.id.tv_distance);
        ImageView imageView = helper.getView(R.id.iv_image);
        // The payload of a type 3 item must be a ShopItem.
        ShopItem shopItem = (ShopItem) item.getT();
        GlideApp.with(mContext)
                .load(shopItem.getUrl())
                .placeholder(R.mipmap.default_pic)
                .into(imageView);
        textView.setText(shopItem.getAvg());
        tv_distance.setText(shopItem.getDistanse());
        tv_shopName.setText(shopItem.getName());
    }

    /**
     * 横排的广告列表和商店列表
     *
     * @param helper
     * @param item
     */
    private void initListHorizonyal(BaseViewHolder helper, HomeListItem item) {
        // Fills a row that holds two horizontal strips, ads on top of shops, both taken from one
        // ShopAndAdItem payload.
        RecyclerView rl_firstPage = helper.getView(R.id.rl_item);
        RecyclerView rl_ad = helper.getView(R.id.rl_ad);//广告的横排列表
        TextView refreshTv = helper.getView(R.id.tv_refresh);//刷新
        ShopAndAdItem shopAndAdItem = (ShopAndAdItem) item.getT();
        //广告
        LinearLayoutManager adManager = new LinearLayoutManager(mContext);
        adManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        HomeAdApater adApater = new HomeAdApater(R.layout.layout_advertise_item, shopAndAdItem.getAdvertiseItems());
        rl_ad.setLayoutManager(adManager);
        rl_ad.setAdapter(adApater);

        //商店列表
        LinearLayoutManager shopManager = new LinearLayoutManager(mContext);
        shopManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // HomeShopListHAdapter makes each card half the screen wide, so about two cards show at
        // once.
        HomeShopListHAdapter shopListHAdapter = new HomeShopListHAdapter(R.layout.layout_shop_item, shopAndAdItem.getShopItems());
        rl_firstPage.setLayoutManager(shopManager);
        rl_firstPage.setAdapter(shopListHAdapter);
    }

    /**
     * 商店
     *
     * @param helper
     * @param item
     */
    private void initListVertical(BaseViewHolder helper, HomeListItem item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // Type 6 rows carry one ShopBean list entry. The header, refresh label, title, price,
        // name, distance and banner-sized image are all set from it on every bind.
        ShopBean.DataBean.ListBean shopItem = (ShopBean.DataBean.ListBean) item.getT();
        if (item.isShowHead()) {
            helper.getView(R.id.ll_section).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_section).setVisibility(View.GONE);
        }
        if (item.isShowRefresh()) {
            helper.getView(R.id.tv_refresh).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_refresh).setVisibility(View.GONE);
        }
        // An empty title shows "------" instead of keeping text from a recycled row.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_labelName, item.getTitle());
        } else {
            helper.setText(R.id.tv_labelName, "------");
        }
        // Empty price, name and distance values are written as empty strings, which clears any
        // text left from the row this view last showed.
        if (!TextUtils.isEmpty(shopItem.getStrPrice(mContext))) {
            helper.setText(R.id.tv_avg, shopItem.getStrPrice(mContext));
        } else {
            helper.setText(R.id.tv_avg, "");
        }
        if (!TextUtils.isEmpty(shopItem.getName())) {
            helper.setText(R.id.tv_shopName, shopItem.getName());
        } else {
            helper.setText(R.id.tv_shopName, "");
        }

        if (!TextUtils.isEmpty(shopItem.getDistanceStr())) {
            helper.setText(R.id.tv_distance, shopItem.getDistanceStr());
        } else {
            helper.setText(R.id.tv_distance, "");
        }

        // Full screen width, with height half of it: a 1080 px screen gives 1080 * 8 / 16 = 540
        // px. The multiplication runs before the integer division.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenWidth(mContext) * 8 / 16);
        imageView.setLayoutParams(layoutParams);
        GlideApp.with(mContext)
                .load(shopItem.getIndexPicUrl())
                .placeholder(R.mipmap.default_pic)
                .into(imageView);
        // The listener is replaced on each bind and captures this bind's item, so a recycled view
        // always reports the item it is showing now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnclickListener.onItemClick(v, item);
            }
        });

    }

    /**
     * 初始化视频，商店，食物
     *
     * @param helper
     * @param item
     */
    private void initGrideData(BaseViewHolder helper, HomeListItem item) {
        // A type 2 row wraps one SkeletonBean section. Its entries are rewrapped as child
        // HomeListItems and shown by a nested HomeShopGrideAdapter in the style the section asks
        // for.
        SkeletonBean.DataBean itemsBean = (SkeletonBean.DataBean) item.getT();
        List<SkeletonBean.DataBean.ItemsBean.ListBean> list = itemsBean.getItems().getList();
        // Rebuilt on each bind. It holds only the entries whose relType is 1, 2 or 4.
        List<HomeListItem> mList = new ArrayList();
        if (item.isShowHead()) {
            helper.getView(R.id.ll_section).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_section).setVisibility(View.GONE);
        }
        if (item.isShowRefresh()) {
            helper.getView(R.id.tv_refresh).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_refresh).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_labelName, item.getTitle());
        } else {
            helper.setText(R.id.tv_labelName, "------");
        }
        RecyclerView rl_gride = helper.getView(R.id.rl_gride);
        // Both managers are built, but only the one matching the show style is attached: a
        // two-column vertical grid for style 2, a horizontal strip for style 1.
        GridLayoutManager layoutManager = new GridLayoutManager(App.getContext(), 2, GridLayoutManager.VERTICAL, false);
        LinearLayoutManager rowLayoutManager = new LinearLayoutManager(App.getContext());
        rowLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        HomeShopGrideAdapter gridAdapter = null;
        switch (item.getShowStyle()) {
            case 1: //横向滑动
                // relType values other than 1, 2 and 4 are dropped. For example, entries with
                // relTypes [1, 3, 4] give two child items. The numbers passed match the child
                // adapter's types 1, 2 and 4 and its style cases 1 and 2.
                for (SkeletonBean.DataBean.ItemsBean.ListBean gridItem : list) {
                    switch (gridItem.getRelType()) {
                        case 1: //商店
                            mList.add(new HomeListItem(gridItem, 1, false, 1));
                            break;
                        case 2: //食物
                            mList.add(new HomeListItem(gridItem, 2, false, 1));
                            break;
                        case 4: //视频
                            mList.add(new HomeListItem(gridItem, 4, false, 1));
                            break;
                    }
                }
                gridAdapter = new HomeShopGrideAdapter(mList);
                // Tells RecyclerView that content changes do not resize the nested list itself.
                rl_gride.setHasFixedSize(true);
                rl_gride.setLayoutManager(rowLayoutManager);
                break;
            case 2: //两列网格
                for (SkeletonBean.DataBean.ItemsBean.ListBean gridItem : list) {
                    switch (gridItem.getRelType()) {
                        case 1:
                            mList.add(new HomeListItem(gridItem, 1, false, 2));
                            break;
                        case 2:
                            mList.add(new HomeListItem(gridItem, 2, false, 2));
                            break;
                        case 4:
                            mList.add(new HomeListItem(gridItem, 4, false, 2));
                            break;
                    }
                }
                gridAdapter = new HomeShopGrideAdapter(mList);
                rl_gride.setHasFixedSize(true);
                rl_gride.setLayoutManager(layoutManager);
                break;
        }
        // Attaches the new child adapter to rl_gride, replacing the one from this holder's
        // previous bind.
        gridAdapter.bindToRecyclerView(rl_gride);
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the child adapter's own data, so the listener gets the wrapped child
                // item with its type and style, not the section row.
                HomeListItem clickedItem= (HomeListItem) adapter.getData().get(position);
                mOnclickListener.onItemClick(view, clickedItem);
            }
        });
        helper.getView(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paging rule: the request is pageNum + 1 unless nextPage is 0, which wraps back
                // to page 1. For example, pageNum 2 with nextPage 3 requests 3, and pageNum 4 with
                // nextPage 0 requests 1.
                int currentPage = itemsBean.getItems().getPageNum();
                int requestPage;
                // 没有下一页时从第一页重新开始
                if (itemsBean.getItems().getNextPage() == 0) {
                    requestPage = 1;
                } else {
                    requestPage = currentPage + 1;
                }
                // getAdapterPosition is read at tap time, so the caller gets the row's current
                // position even after items above it changed. RecyclerView reports -1 if the row
                // has been removed.
                mOnclickListener.onRefreshClick(v, helper.getAdapterPosition(), itemsBean.getId(), requestPage,itemsBean);
            }
        });
    }

    /**
     * 初始化轮播图和数据
     *
     * @param helper
     * @param item
     */
    private void initBanner(BaseViewHolder helper, HomeListItem item) {
        // A null banner payload returns before any view is touched, so the row keeps whatever a
        // previous bind set.
        BannerBean bannerBean = (BannerBean) item.getT();
        if (bannerBean == null) {
            return;
        }

        if (item.isShowHead()) {
            helper.getView(R.id.ll_section).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.ll_section).setVisibility(View.INVISIBLE);
        }
        // In this row the refresh label serves as the search entry, because its tap is routed to
        // onSearchClick further down.
        if (item.isShowRefresh()) {
            helper.getView(R.id.tv_refresh).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_refresh).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_labelName, item.getTitle());
        } else {
            helper.setText(R.id.tv_labelName, "------");
        }
        XBanner xBanner = helper.getView(R.id.banner);
        // Hands XBanner the page layout and the banner list. XBanner then calls the loadImage
        // adapter for each page and the click listener with that page's model.
        xBanner.setBannerData(R.layout.layout_banner_item, bannerBean.getData());
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                BannerBean.DataBean data = (BannerBean.DataBean) model;
                mOnclickListener.onBannerClick(view, data);
            }
        });
        // Each page is centre-cropped and then passed through GlideRoundTransform before display,
        // with default_pic shown while loading.
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.iv_banner);
                BannerBean.DataBean data = (BannerBean.DataBean) model;
                RequestOptions mRequestOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(40, 0));
                GlideApp.with(mContext)
                        .load(data.getXBannerUrl())
                        .apply(mRequestOptions)
                        .placeholder(R.mipmap.default_pic).into(imageView);
            }
        });
        // Auto-play only with more than one banner: a single entry gives false and stays still.
        xBanner.setAutoPlayAble(bannerBean.getData().size() > 1);
        xBanner.setIsClipChildrenMode(true);
        // Tapping the title label in the banner row reports onLocateClick, not a section action.
        helper.getView(R.id.tv_labelName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnclickListener.onLocateClick(v);
            }
        });

        helper.getView(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnclickListener.onSearchClick(v);
            }
        });
    }

    /**
     * One listener shared by every row type and by the nested grid adapters' item clicks.
     */
    private OnClickListener mOnclickListener;

    public void setmOnclickListener(OnClickListener onclickListener) {
        this.mOnclickListener = onclickListener;
    }

    /**
     * Five callbacks cover banner, refresh, title, search and item taps. All are called on the
     * main thread from view listeners set during binding.
     */
    public interface OnClickListener {
        /***
         * banner的点击
         *
         * @param v
         * @param data
         */
        void onBannerClick(View v, BannerBean.DataBean data);

        /**
         * 刷新
         *
         * @param v
         * @param position
         * @param id
         * @param pageNum
         * @param itemsBean
         */
        void onRefreshClick(View v, int position, int id, int pageNum,SkeletonBean.DataBean itemsBean);

        /**
         * 点击文字
         *
         * @param v
         */
        void onLocateClick(View v);

        /**
         * Called when the refresh label inside the banner row is tapped.
         */
        void onSearchClick(View v);

        /**
         * item的点击
         *
         * @param view
         * @param data
         */
        void onItemClick(View view, HomeListItem data);
    }
}
