/*
 * Binds the cards inside a home grid row: shop, food and video entries, each carrying a
 * SkeletonBean list entry. The view type picks the layout and binder. Shop and food cards size
 * themselves and their image from the screen width and the item's show style, while video cards
 * use one fixed size. Each binder then loads the logo through Glide and fills the texts.
 * HomeListAdapter builds these items with style 1 for a horizontal strip and style 2 for a
 * two-column grid, and the sizes here are worked out for those two containers.
 */
package com.privezo.nms.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.HomeListItem;
import com.privezo.nms.entity.resbean.MediaBean;
import com.privezo.nms.entity.resbean.SkeletonBean;
import com.privezo.nms.utils.ScreenUtil;
import com.privezo.nms.utils.TimeFormatterUtil;

import java.util.List;

/**
 * 网格显示的结构，包括商店和食物的展示样式
 */

public class HomeShopGrideAdapter extends BaseMultiItemQuickAdapter<HomeListItem, BaseViewHolder> {

    /**
     * Types 1, 2 and 4 are the relType values HomeListAdapter keeps when building child items. Any
     * other type has no layout here.
     */
    public HomeShopGrideAdapter(List<HomeListItem> data) {
        super(data);
        addItemType(1, R.layout.layout_shop_item);
        addItemType(2, R.layout.layout_food_item);
        addItemType(4, R.layout.layout_video_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListItem item) {
        switch (helper.getItemViewType()) {
            case 1: //商店
                initShop(helper, item);
                break;
            case 2: //食物
                initFood(helper, item);
                break;
            case 4: //视频
                initVideo(helper, item);
                break;
        }
    }

    /**
     * Video cards ignore the show style and always take half the width left after 30dp. A 1080 px
     * screen at density 3 gives (1080 - 90) / 2 = 495 px, used for both the card width and the
     * square image.
     */
    private void initVideo(BaseViewHolder helper, HomeListItem item) {
        int length = (ScreenUtil.getScreenWidth(mContext)- ScreenUtil.dp2px(mContext,30) )/2;
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        layoutParams.width = length;
        helper.itemView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams params = helper.getView(R.id.iv_image).getLayoutParams();
        params.width = length;
        params.height = length;
        helper.getView(R.id.iv_image).setLayoutParams(params);
        SkeletonBean.DataBean.ItemsBean.ListBean videoItem = (SkeletonBean.DataBean.ItemsBean.ListBean) item.getT();
        MediaBean.DataBean.ListBean media = videoItem.getMedia();
        // Numbers are turned into strings first because BaseViewHolder's int overload of setText
        // treats its argument as a string resource id.
        helper.setText(R.id.tv_title, videoItem.getTitle() + "")
                .setText(R.id.tv_praise, media.getLikeNum() + "").setText(R.id.tv_watch, media.getReadNum() + "");
        // A duration of 0 hides the timer label, as in the find grid.
        if (media.getTimeLen() == 0) {
            helper.getView(R.id.tv_timer).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_timer).setVisibility(View.VISIBLE);
            // Non-zero durations go through the shared TimeFormatterUtil instance before display.
            helper.setText(R.id.tv_timer, TimeFormatterUtil.getInstance().formatter(media.getTimeLen()));
        }
        GlideApp.with(mContext)
                .load(videoItem.getLogoUrl())
                .placeholder(R.mipmap.default_pic)
                .into((ImageView) helper.getView(R.id.iv_image));
    }

    /**
     * Food card sizing depends on style. In style 1 a 1080 px screen with 90 px margin gives 990 /
     * 2.5 = 396 px wide and 198 px tall. In style 2 it gives 990 / 2 = 495 px wide and 495 * 2 / 3
     * = 330 px tall. Any other style skips both sizing and the image load.
     */
    private void initFood(BaseViewHolder helper, HomeListItem item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        SkeletonBean.DataBean.ItemsBean.ListBean foodItem = (SkeletonBean.DataBean.ItemsBean.ListBean) item.getT();
        switch (item.getShowStyle()) {
            case 1: //横向滑动
                int length = (int) ((ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 30)) / 2.5);
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                layoutParams.width = length;
                helper.itemView.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams params = helper.getView(R.id.iv_image).getLayoutParams();
                params.width = length;
                params.height = length / 2;
                helper.getView(R.id.iv_image).setLayoutParams(params);
                GlideApp.with(mContext)
                        .load(foodItem.getLogoUrl())
                        .placeholder(R.mipmap.default_pic)
                        .into(imageView);
                break;
            case 2://一行两个
                //设置图片的尺寸，设置item的尺寸
                int length2 = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 30)) / 2;
                ViewGroup.LayoutParams layoutParams2 = helper.itemView.getLayoutParams();
                layoutParams2.width = length2;
                helper.itemView.setLayoutParams(layoutParams2);
                ViewGroup.LayoutParams params2 = helper.getView(R.id.iv_image).getLayoutParams();
                params2.width = length2;
                params2.height = length2 *2 / 3;
                helper.getView(R.id.iv_image).setLayoutParams(params2);
                GlideApp.with(mContext)
                        .load(foodItem.getLogoUrl())
                        .placeholder(R.mipmap.default_pic)
                        .into(imageView);
                break;
        }
        if (!TextUtils.isEmpty(foodItem.getFoodPrice(mContext) + "")) {
            helper.setText(R.id.tv_avg, foodItem.getFoodPrice(mContext));
        }
        if (!TextUtils.isEmpty(foodItem.getTitle())) {
            helper.setText(R.id.tv_shopName, foodItem.getTitle());
        }
        // The distance label is hidden when empty, so a card without a distance keeps no blank
        // line.
        if (!TextUtils.isEmpty(foodItem.getDistance())) {
            helper.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_distance, foodItem.getDistance());
        }else {
            helper.getView(R.id.tv_distance).setVisibility(View.GONE);
        }
    }

    /**
     * Shop cards size like food cards but divide by 2.2 in style 1. With 990 px available that
     * gives 450 px wide and 225 px tall, so a little over two shop cards fit across the strip.
     */
    private void initShop(BaseViewHolder helper, HomeListItem item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        SkeletonBean.DataBean.ItemsBean.ListBean shopItem = (SkeletonBean.DataBean.ItemsBean.ListBean) item.getT();
        switch (item.getShowStyle()) {
            case 1: //横向滑动
                int length = (int) ((ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 30)) / 2.2);
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                layoutParams.width = length;
                helper.itemView.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams params = helper.getView(R.id.iv_image).getLayoutParams();
                params.width = length;
                params.height = length / 2;
                helper.getView(R.id.iv_image).setLayoutParams(params);
                GlideApp.with(mContext)
                        .load(shopItem.getLogoUrl())
                        .placeholder(R.mipmap.default_pic)
                        .into(imageView);
                break;
            case 2://一行两个
                int length2 = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 30)) / 2;
                ViewGroup.LayoutParams layoutParams2 = helper.itemView.getLayoutParams();
                layoutParams2.width = length2;
                helper.itemView.setLayoutParams(layoutParams2);
                ViewGroup.LayoutParams params2 = helper.getView(R.id.iv_image).getLayoutParams();
                params2.width = length2;
                params2.height = length2 * 2 / 3;
                helper.getView(R.id.iv_image).setLayoutParams(params2);
                GlideApp.with(mContext)
                        .load(shopItem.getLogoUrl())
                        .placeholder(R.mipmap.default_pic)
                        .into(imageView);
                break;
        }
        if (!TextUtils.isEmpty(shopItem.getShopPrice(mContext) + "")) {
            helper.setText(R.id.tv_avg, shopItem.getShopPrice(mContext));
        }
        if (!TextUtils.isEmpty(shopItem.getTitle())) {
            helper.setText(R.id.tv_shopName, shopItem.getTitle());
        }
        // An empty distance clears the text but keeps the label's space, unlike the food card,
        // which hides the label.
        if (!TextUtils.isEmpty(shopItem.getDistance())) {
            helper.setText(R.id.tv_distance, shopItem.getDistance());
        } else {
            helper.setText(R.id.tv_distance, "");
        }
    }
}
