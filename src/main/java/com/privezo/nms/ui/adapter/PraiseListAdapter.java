/*
 * Binds "liked your comment" notices. Each row shows the liker's avatar and nickname, a relative
 * time, the liked comment and a cover image, and it exposes the article text and image as
 * clickable children. genShowTime turns the creation timestamp into a short "time ago" label by
 * bucketing the elapsed milliseconds.
 */
package com.privezo.nms.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.GetPraisedListRespBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Description: 赞列表adapter,只有头像,昵称,时间,评论,头像图片,标签按钮;
 */
public class PraiseListAdapter extends BaseQuickAdapter<GetPraisedListRespBean.DataBean.ListBean, BaseViewHolder> {
    public PraiseListAdapter(@Nullable List<GetPraisedListRespBean.DataBean.ListBean> data) {
        super(R.layout.item_praise_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GetPraisedListRespBean.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.tv_article)
                .addOnClickListener(R.id.iv_article);
        ImageView ivAvatar = helper.getView(R.id.iv_avator);
        ImageView ivCover = helper.getView(R.id.iv_cover);

        String comment = item.getContent();
        if (!TextUtils.isEmpty(comment)) {
            // htmlEncode escapes the user's comment, so characters such as < or & show as text
            // instead of being read as markup. The fixed prefix is gray and the quoted comment is
            // dark.
            helper.setText(R.id.tv_comment, Html.fromHtml("<font color='#a1a1a1'>赞了你的评论</font><font color = '#323232'>\""+TextUtils.htmlEncode(comment)+"\"</font>"));
        } else {
            helper.setText(R.id.tv_comment, Html.fromHtml("<font color='#a1a1a1'>赞了你的评论</font><font color = '#323232'>\"\"</font>"));
        }

        String nick = item.getNickName();
        String avatar = item.getUserAvatar();
        String cover = item.getResLogoUrl();

        helper.setText(R.id.tv_nick, TextUtils.isEmpty(nick) ? "" : nick)
                .setText(R.id.tv_time, genShowTime(item.getCreateTime()));
        // The launcher icon is loaded when the avatar is empty, so a recycled row never shows the
        // previous user's picture.
        if (!TextUtils.isEmpty(avatar)) {
            GlideApp.with(ivAvatar)
                    .load(avatar)
                    .circleCrop()
                    .into(ivAvatar);
        } else {
            GlideApp.with(ivAvatar)
                    .load(R.mipmap.ic_launcher)
                    .circleCrop()
                    .into(ivAvatar);
        }

        // A real cover gets rounded corners of radius 10, while the fallback icon is
        // circle-cropped.
        if (!TextUtils.isEmpty(cover)) {
            GlideApp.with(ivCover)
                    .load(cover)
                    .transform(new RoundedCornersTransformation(10, 0))
                    .into(ivCover);
        } else {
            GlideApp.with(ivCover)
                    .load(R.mipmap.ic_launcher)
                    .circleCrop()
                    .into(ivCover);
        }

    }

    /**
     * 显示时间
     *
     * @param crtTime
     * @return
     */
    private String genShowTime(String crtTime) {
        // An empty time returns the marker "0", and a failed or null parse returns "1". These
        // strings are shown in place of a label.
        if (TextUtils.isEmpty(crtTime)) {
            return "0";
        }
        // Parsing uses the device's default time zone, and each call gets its own formatter, so no
        // SimpleDateFormat instance is shared.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = dateFormat.parse(crtTime);
        } catch (ParseException e) {
            Logger.e("时间解析异常" + e.getMessage());
            return "1";
        }
        if (date == null) {
            return "1";
        } else {
            long sub = System.currentTimeMillis() - date.getTime();
            // A month counts as 30 days and a year as 12 such months (360 days). Each test is
            // strictly greater, so exactly one hour elapsed falls through to the minutes branch
            // and shows "60分钟前".
            long year = sub / (1000l * 60 * 60 * 24 * 30 * 12);
            if (sub > 1000l * 60 * 60 * 24 * 30 * 12) {
                return year + "年前";
            } else if (sub > 1000l * 60 * 60 * 24 * 30) {
                long moth = sub / (1000l * 60 * 60 * 24 * 30);
                return moth + "个月前";
            } else if (sub > 1000l * 60 * 60 * 24) {
                // For example, 90,000,000 ms elapsed is more than one day (86,400,000), so day = 1
                // and the label is "1天前".
                long day = sub / (1000l * 60 * 60 * 24);
                return day + "天前";
            } else if (sub > 1000l * 60 * 60) {
                long hour = sub / (1000l * 60 * 60);
                return hour + "小时前";
            } else if (sub > 1000l * 60) {
                long min = sub / (1000l * 60);
                return min + "分钟前";
            } else if (sub > 1000l) {
                long sec = sub / 1000l;
                return sec + "秒前";
            } else {
                // Anything up to one second, including a creation time in the future (negative
                // elapsed), shows "刚刚".
                return "刚刚";
            }
        }
    }
}
