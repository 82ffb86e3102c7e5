/*
 * Binds a mixed list of comments to RecyclerView rows, choosing between a top-level comment layout
 * and a reply layout by each item's type. convert dispatches each row to one of two binders. Each
 * binder fills the nickname, comment text, linked resource title and author, relative time and
 * like count, then loads the resource logo and a circular avatar through Glide. It also wires the
 * like icon. Like taps go to an optional OnClickLikeListener together with the item, its like
 * state when bound and the row's position, while genShowNum and genShowTime turn raw counts and
 * timestamps into display text.
 */
package com.privezo.nms.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.CommentListRespBean;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentListAdapter extends BaseMultiItemQuickAdapter<CommentListRespBean.DataBean.ListBean,BaseViewHolder> {

    /**
     * Stays null until setOnClickLikeListener is called; it is read at tap time, so a listener set
     * after rows are bound still receives taps.
     */
    private OnClickLikeListener onClickLikeListener;

    //评论
    public static final int TYPE_COMMENT = 1;
    //回复的评论
    public static final int TYPE_SECOND_COMMENT = 2;

    /**
     * Maps TYPE_COMMENT and TYPE_SECOND_COMMENT to their row layouts; convert switches on the same
     * two values, so each item's getItemType must return one of them.
     */
    public CommentListAdapter(List<CommentListRespBean.DataBean.ListBean> data) {
        super(data);
        addItemType(TYPE_COMMENT, R.layout.item_comment_list);
        addItemType(TYPE_SECOND_COMMENT, R.layout.item_second_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListRespBean.DataBean.ListBean item) {
        // Any other type reaches the default branch and leaves the row's views unbound.
        switch (item.getItemType()) {
            case TYPE_COMMENT:
                setInfoComment(helper, item);
                break;
            case TYPE_SECOND_COMMENT:
                setInfoSecondComment(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Binds a reply row: the same fields as setInfoComment plus toUserName and parentComment,
     * which fill the quoted parent-comment area.
     */
    private void setInfoSecondComment(final BaseViewHolder helper, final CommentListRespBean.DataBean.ListBean item) {
        String content = item.getContent();
        String fromUserName = item.getFromUserName();
        String resTitle = item.getResTitle();
        String resAuthor = item.getResAuthor();
        String resLogo = item.getResLogo();
        String createTime = item.getCreateTime();
        String fromUserAvatar = item.getFromUserAvatar();
        String toUserName = item.getToUserName();
        String parentComment = item.getParentComment();
        final int isLike = item.getIsLike();
        int likeNum = item.getLikeNum();


        //文章图标
        ImageView ivLink = helper.getView(R.id.iv_link);
        //用户头像
        ImageView ivAvatar = helper.getView(R.id.iv_avator);

        // Null or empty strings are bound as "" so a recycled row never keeps text from its
        // previous item; the author prefix is added only when an author is present.
        helper.setText(R.id.tv_nick, TextUtils.isEmpty(fromUserName)?"":fromUserName)
                .setText(R.id.tv_comment, TextUtils.isEmpty(content)?"":content)
                .setText(R.id.tv_link_title, TextUtils.isEmpty(resTitle)?"":resTitle)
                .setText(R.id.tv_link_author, TextUtils.isEmpty(resAuthor)?"":"原创作者："+resAuthor)
                .setText(R.id.tv_first_comment_nick, TextUtils.isEmpty(toUserName)?"":toUserName)
                .setText(R.id.tv_first_comment,TextUtils.isEmpty(parentComment)?"":parentComment)
                .setText(R.id.tv_time, genShowTime(createTime))
                .setText(R.id.tv_count, genShowNum(likeNum));

        // Both branches load an image, so a recycled row's old logo is always replaced; a missing
        // logo falls back to the launcher icon.
        if (!TextUtils.isEmpty(resLogo))
            GlideApp.with(ivLink).load(resLogo).into(ivLink);
        else
            GlideApp.with(ivLink).load(R.mipmap.ic_launcher).into(ivLink);

        if (!TextUtils.isEmpty(fromUserAvatar))
            GlideApp.with(ivAvatar).load(fromUserAvatar).circleCrop().into(ivAvatar);
        else
            GlideApp.with(ivAvatar).load(R.mipmap.ic_launcher).circleCrop().into(ivAvatar);

        //点赞
        final ImageView ivLike = helper.getView(R.id.iv_like);
        // A new listener replaces the old one on every bind; isLike and item are those of this
        // bind, while the position is read when tapped, so it follows rows inserted or removed
        // above.
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickLikeListener != null)
                    onClickLikeListener.onClickLike(ivLike, item, isLike == 1, helper.getAdapterPosition());
            }
        });


        // The icon is set in both branches because the view may still show the previous item's
        // state.
        if (isLike == 1)
            ivLike.setImageResource(R.mipmap.comment_list_good_yellow);
        else
            ivLike.setImageResource(R.mipmap.comment_list_good);


    }

    /**
     * Binds a top-level comment row; it mirrors setInfoSecondComment without the parent-comment
     * fields, so changes to the shared fields belong in both binders.
     */
    private void setInfoComment(final BaseViewHolder helper, final CommentListRespBean.DataBean.ListBean item) {

        String content = item.getContent();
        String fromUserName = item.getFromUserName();
        String resTitle = item.getResTitle();
        String resAuthor = item.getResAuthor();
        String resLogo = item.getResLogo();
        String createTime = item.getCreateTime();
        String fromUserAvatar = item.getFromUserAvatar();
        final int isLike = item.getIsLike();
        int likeNum = item.getLikeNum();


        //文章图标
        ImageView ivLink = helper.getView(R.id.iv_link);
        //用户头像
        ImageView ivAvatar = helper.getView(R.id.iv_avator);

        helper.setText(R.id.tv_nick, TextUtils.isEmpty(fromUserName)?"":fromUserName)
                .setText(R.id.tv_comment, TextUtils.isEmpty(content)?"":content)
                .setText(R.id.tv_link_title, TextUtils.isEmpty(resTitle)?"":resTitle)
                .setText(R.id.tv_link_author, TextUtils.isEmpty(resAuthor)?"":"原创作者："+resAuthor)
                .setText(R.id.tv_time, genShowTime(createTime))
                .setText(R.id.tv_count, genShowNum(likeNum));

        if (!TextUtils.isEmpty(resLogo))
            GlideApp.with(ivLink).load(resLogo).into(ivLink);
        else
            GlideApp.with(ivLink).load(R.mipmap.ic_launcher).into(ivLink);

        if (!TextUtils.isEmpty(fromUserAvatar))
            GlideApp.with(ivAvatar).load(fromUserAvatar).circleCrop().into(ivAvatar);
        else
            GlideApp.with(ivAvatar).load(R.mipmap.ic_launcher).circleCrop().into(ivAvatar);

        //点赞
        final ImageView ivLike = helper.getView(R.id.iv_like);
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickLikeListener != null)
                    onClickLikeListener.onClickLike(ivLike, item, isLike == 1, helper.getAdapterPosition());
            }
        });
        if (isLike == 1)
            ivLike.setImageResource(R.mipmap.comment_list_good_yellow);
        else
            ivLike.setImageResource(R.mipmap.comment_list_good);

    }

    /**
     * 生成点赞数
     */
    private String genShowNum(int count){
        // Negative counts are shown as "0".
        if(count < 0) {
            return "0";
        }
        // Below 10000 the raw integer is shown, e.g. 9999 gives "9999".
        if(count < 10000) {
            return count + "";
        }
        // From 10000 up the count is scaled to units of ten thousand with one decimal, e.g. 12345
        // becomes 1.2345 and shows as "1.2万", 15000 shows as "1.5万"; DecimalFormat rounds
        // half-even by default.
        String format = new DecimalFormat("0.0").format(count/10000.0);
        return format + "万";
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" timestamp and returns the elapsed time in the largest unit
     * that fits, truncated.
     */
    private String genShowTime(String dateStr) {
        // A null or empty timestamp returns the literal "0".
        if(TextUtils.isEmpty(dateStr)) {
            return "0";
        }
        // The string is read in the device's default time zone; a fresh formatter per call avoids
        // sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            Logger.e("时间解析异常" + e.getMessage());
            // An unparseable timestamp is logged and shown as "1".
            return "1";
        }
        if(date == null) {
            return "1";
        }
        long time = date.getTime();
        // Negative when the timestamp lies in the future; such a value fails every check below and
        // yields "刚刚".
        long elapsed = System.currentTimeMillis() - time;
        // A year here is 12 months of 30 days, i.e. 360 days, so 400 days elapsed gives "1年前".
        if(elapsed > 1000L * 3600 * 24 * 30 * 12) {
            return elapsed/(1000L * 3600 * 24 * 30 * 12) + "年前";
        }
        if(elapsed > 1000L * 3600 * 24 * 30 ) {
            return elapsed/(1000L * 3600 * 24 * 30 ) + "个月前";
        }
        // Each unit is checked from largest to smallest, e.g. 90 minutes is 5400000 ms, not over a
        // day but over 3600000, so 5400000/3600000 gives "1小时前".
        if(elapsed > 1000L * 3600 * 24 ) {
            return elapsed/(1000L * 3600 * 24 ) + "天前";
        }
        if(elapsed > 1000L * 3600) {
            return elapsed/(1000L * 3600) + "小时前";
        }
        if(elapsed > 1000L * 60) {
            return elapsed/(1000L * 60) + "分钟前";
        }
        // The comparisons are strict, so exactly 1000 ms still gives "刚刚".
        if(elapsed > 1000L){
            return elapsed/1000L + "秒前";
        }
        return "刚刚";
    }

    public void setOnClickLikeListener(OnClickLikeListener onClickLikeListener) {
        this.onClickLikeListener = onClickLikeListener;
    }

    /**
     * Receives the tapped icon view, the bound item, whether isLike was 1 when the row was bound,
     * and the row's position at tap time.
     */
    public interface OnClickLikeListener{
        void onClickLike(ImageView ivLike, CommentListRespBean.DataBean.ListBean item, boolean hasLiked, int adapterPosition);
    }
}
