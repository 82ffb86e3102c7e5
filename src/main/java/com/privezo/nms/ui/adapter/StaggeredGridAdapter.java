/*
 * Binds StaggerItem entries to one of three cell layouts by view type, filling each from the
 * MediaBean.DataBean.ListBean it carries. convert recomputes the shared itemWidth on every bind,
 * then dispatches to initImage, initVideo or initMulti. Each of those sizes the cell or its image
 * from that width, sets texts, visibility and the cover picture, and attaches a click handler that
 * forwards to the OnItemClickListener given to setmItemClickListener.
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
import com.privezo.nms.entity.resbean.MediaBean;
import com.privezo.nms.entity.resbean.StaggerItem;
import com.privezo.nms.utils.ScreenUtil;
import com.privezo.nms.utils.TimeFormatterUtil;

import java.util.List;

public class StaggeredGridAdapter extends BaseMultiItemQuickAdapter<StaggerItem, BaseViewHolder> {
    private int itemWidth;
    private OnItemClickListener mItemClickListener;

    public StaggeredGridAdapter(List<StaggerItem> data) {
        super(data);
        // Each StaggerItem must report one of these three type keys so the library can pick its
        // layout.
        addItemType(4, R.layout.layout_video_item);
        addItemType(9, R.layout.layout_stagger_image_text);
        addItemType(10, R.layout.layout_stagger_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaggerItem item) {
        // Cast without a check, so every item's getT() must hold a ListBean.
        MediaBean.DataBean.ListBean listBean = (MediaBean.DataBean.ListBean) item.getT();
        // Half of the screen width left after subtracting ScreenUtil.dp2px(mContext, 30): a width
        // of 1080 with dp2px returning 90 gives (1080 - 90) / 2 = 495. It lives in a field because
        // the init methods read it rather than take it as an argument.
        itemWidth = (int) ((ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 30)) / 2f);
        switch (helper.getItemViewType()) {
            case 10:
                initImage(helper, listBean);
                break;
            case 4:
                initVideo(helper, listBean);
                break;
            case 9:
                initMulti(helper, listBean);
                break;
        }
    }

    private void initImage(BaseViewHolder helper, MediaBean.DataBean.ListBean set) {
        // Only this layout resizes the whole cell, to itemWidth by twice itemWidth, e.g. 495 by
        // 990.
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth * 2;
        helper.itemView.setLayoutParams(layoutParams);
        GlideApp.with(mContext).load(set.getShareLogo()).placeholder(R.mipmap.default_pic).into((ImageView) helper.getView(R.id.iv_image));
        // Holders are recycled, so the handler is replaced on each bind and captures this item;
        // mItemClickListener is read at click time, so it may be set after binding.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onImageClick(view, set);
                    }
                });
    }

    private void initMulti(BaseViewHolder helper, MediaBean.DataBean.ListBean set) {
        // Here only the image view is resized, to an itemWidth square.
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_image).getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        helper.getView(R.id.iv_image).setLayoutParams(layoutParams);
        // Both branches set visibility because a recycled holder may still show the previous
        // item's state; TextUtils.isEmpty treats a null title as empty too.
        if(TextUtils.isEmpty(set.getTitle())){
            helper.getView(R.id.ll_title).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.ll_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, set.getTitle() + "");
        }
        if(TextUtils.isEmpty(set.getLikeNum() + "") && TextUtils.isEmpty(set.getReadNum() + "")) {
            helper.getView(R.id.ll_buttom).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_buttom).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_praise, set.getLikeNum() + "").setText(R.id.tv_watch, set.getReadNum() + "");
        }
        GlideApp.with(mContext).load(set.getShareLogo()).placeholder(R.mipmap.default_pic).into((ImageView) helper.getView(R.id.iv_image));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onMultiClick(view, set);
            }
        });
    }

    private void initVideo(BaseViewHolder helper, MediaBean.DataBean.ListBean set) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_image).getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        helper.getView(R.id.iv_image).setLayoutParams(layoutParams);
        if(TextUtils.isEmpty(set.getTitle())){
            helper.getView(R.id.ll_title).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.ll_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, set.getTitle() + "");
        }
        if(TextUtils.isEmpty(set.getLikeNum() + "") && TextUtils.isEmpty(set.getReadNum() + "")) {
            helper.getView(R.id.ll_buttom).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_buttom).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_praise, set.getLikeNum() + "").setText(R.id.tv_watch, set.getReadNum() + "");
        }
        // A length of 0 hides the duration label; any other value is shown as formatted by
        // TimeFormatterUtil.
        if (set.getTimeLen() == 0) {
            helper.getView(R.id.tv_timer).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_timer).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_timer, TimeFormatterUtil.getInstance().formatter(set.getTimeLen()));
        }
        GlideApp.with(mContext).load(set.getShareLogo()).placeholder(R.mipmap.default_pic).into((ImageView) helper.getView(R.id.iv_image));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onVideoClick(view, set);
            }
        });
    }

    /**
     * Receives clicks on whole cells, one method per layout, each given the clicked view and the
     * bound ListBean.
     */
    public interface OnItemClickListener{

        void onImageClick(View v, MediaBean.DataBean.ListBean set);

        void onMultiClick(View v, MediaBean.DataBean.ListBean set);

        void onVideoClick(View v, MediaBean.DataBean.ListBean set);

    }

    /**
     * Keeps a single listener for all cells; a later call replaces it, and already bound cells
     * pick it up on their next click.
     */
    public void setmItemClickListener(OnItemClickListener listener){
        this.mItemClickListener = listener;
    }

}
