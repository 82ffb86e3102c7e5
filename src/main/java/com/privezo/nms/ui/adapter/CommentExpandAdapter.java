/*
 * Backs an expandable list of shop comments: each top-level comment is a group and its replies are
 * that group's children. All data lives in commentBeanList. addTheCommentData and addTheReplyData
 * fill it and clearData empties it, each followed by notifyDataSetChanged so the list redraws. Row
 * views are recycled through GroupHolder and ChildHolder tags, and every bind re-attaches click
 * listeners that first send logged-out users to LoginActivity. Like taps update the bean and the
 * row at once, then report through the listener set by setmOnClickListener.
 */
package com.privezo.nms.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.ShopCommentBean;
import com.privezo.nms.ui.activity.LoginActivity;
import com.privezo.nms.utils.CheckLoginUtil;
import com.privezo.nms.weidgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺评论适配器
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "CommentExpandAdapter";
    private Context context;
    /**
     * Receives comment, reply and like taps. The handlers call it without a null check, so it must
     * be set before a logged-in user taps a row.
     */
    private OnClickListener mOnClickListener;

    public CommentExpandAdapter(Context context) {
        this.context = context;
        // Created here so the group count starts at 0 and the add methods can append right away.
        commentBeanList = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null childComments or a null reply list counts as no replies, so such a group shows no
        // children instead of failing.
        int size = 0;
        if (commentBeanList.get(groupPosition).getChildComments() == null
                || commentBeanList.get(groupPosition).getChildComments().getList() == null) {
            //如果子评论为空，直接返回0即可
        } else {
            if (commentBeanList.get(groupPosition).getChildComments().getList().size() > 0) {
                size = commentBeanList.get(groupPosition).getChildComments().getList().size();
            }
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group has a non-null reply list; getChildrenCount reports 0 children when it
        // does not.
        return commentBeanList.get(groupPosition).getChildComments().getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child positions into one long, so ids are unique
        // across groups but follow positions, not comments.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        final ShopCommentBean.DataBean.ListBeanX listBeanX = commentBeanList.get(groupPosition);
        // A row is inflated only when no recycled view is offered; otherwise the holder stored in
        // its tag is reused, so every field below must be set on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comment_item_layout, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Glide loads the avatar into the circular image, showing the launcher icon if loading
        // fails.
        GlideApp.with(context).load(listBeanX.getFromUserAvatar())
                .error(R.mipmap.ic_launcher)
                .centerCrop()
                .into(groupHolder.logo);
        groupHolder.tv_name.setText(listBeanX.getFromUserName());
        groupHolder.tv_time.setText(listBeanX.getCreateTime());
        groupHolder.tv_content.setText(listBeanX.getContent());
        // isLike 0 means not liked and shows the default icon; any other value shows the clicked
        // icon. setBounds is needed because setCompoundDrawables draws with the drawable's own
        // bounds, and a drawable without bounds would show nothing.
        if (listBeanX.getIsLike() == 0) {
            Drawable dra = ContextCompat.getDrawable(context, R.mipmap.icon_praisel_default);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            groupHolder.tv_like.setCompoundDrawables(null, null, dra, null);
        } else {
            Drawable dra = ContextCompat.getDrawable(context, R.mipmap.icon_praise_click);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            groupHolder.tv_like.setCompoundDrawables(null, null, dra, null);
        }
        // Prefixing an empty string turns the int count into text; passing the int alone would be
        // read as a string resource id.
        groupHolder.tv_like.setText("" + listBeanX.getLikeNum());

        // The holder is copied to a final local so the anonymous listener can reach it. Listeners
        // are replaced on every bind, so a recycled row always acts on its current comment.
        final GroupHolder tempHolder = groupHolder;
        // Toggle example: a comment with isLike 0 and likeNum 4 becomes isLike 1 and likeNum 5,
        // and the listener gets the fixed commentType 10 with isPraise true. A second tap returns
        // it to 0 and 4 with isPraise false.
        groupHolder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckLoginUtil.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                //点赞
                if (listBeanX.getIsLike() == 0) {
                    Drawable dra = ContextCompat.getDrawable(context, R.mipmap.icon_praise_click);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    tempHolder.tv_like.setCompoundDrawables(null, null, dra, null);
                    listBeanX.setIsLike(1);
                    listBeanX.setLikeNum(listBeanX.getLikeNum() + 1);
                    mOnClickListener.OnPariseClick(v, 10, listBeanX.getId(), true);
                } else {
                    Drawable dra = ContextCompat.getDrawable(context, R.mipmap.icon_praisel_default);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    tempHolder.tv_like.setCompoundDrawables(null, null, dra, null);
                    listBeanX.setIsLike(0);
                    listBeanX.setLikeNum(listBeanX.getLikeNum() - 1);
                    mOnClickListener.OnPariseClick(v, 10, listBeanX.getId(), false);
                }
                tempHolder.tv_like.setText("" + listBeanX.getLikeNum());
            }
        });

        // Tapping the comment body asks the listener to open a reply to that comment. The hint is
        // a reply prefix followed by the author's name, and the comment's id is passed along.
        groupHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckLoginUtil.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                mOnClickListener.OnGroupClick(v, "回复：" + listBeanX.getFromUserName(), listBeanX.getId());
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // The reply bean is fetched by group and child position; getChildrenCount keeps
        // childPosition inside the list.
        final ShopCommentBean.DataBean.ListBeanX.ChildCommentsBean.ListBean listBean =
                commentBeanList.get(groupPosition).getChildComments().getList().get(childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comment_reply_item_layout, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        String fromUserName = listBean.getFromUserName();
        String toUserName = listBean.getToUserName();
        // With a target user, the name line joins sender, the reply word and target; without one,
        // the target part is dropped and only the sender and the reply word remain before the
        // colon.
        if (!TextUtils.isEmpty(toUserName)) {
            childHolder.tv_name.setText(fromUserName + "回复" + toUserName + ":");
            childHolder.tv_content.setText(listBean.getContent());
        } else {
            childHolder.tv_name.setText(fromUserName + "回复" + ":");
            childHolder.tv_content.setText(listBean.getContent());
        }

        if (listBean.getIsLike() == 0) {
            Drawable dra = ContextCompat.getDrawable(context, R.mipmap.icon_praisel_default);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            childHolder.tv_like.setCompoundDrawables(null, null, dra, null);
        } else {
            Drawable dra = ContextCompat.getDrawable(context, R.mipmap.icon_praise_click);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            childHolder.tv_like.setCompoundDrawables(null, null, dra, null);
        }
        childHolder.tv_like.setText("" + listBean.getLikeNum());

        final ChildHolder tempHolder = childHolder;
        childHolder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckLoginUtil.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                //点赞
                if (listBean.getIsLike() == 0) {
                    Drawable dra = ContextCompat.getDrawable(context, R.mipmap.icon_praise_click);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    tempHolder.tv_like.setCompoundDrawables(null, null, dra, null);
                    listBean.setIsLike(1);
                    listBean.setLikeNum(listBean.getLikeNum() + 1);
                    // The reply id is looked up again by group and child position at tap time.
                    // This is the same bean as listBean as long as the list has not changed since
                    // the row was bound.
                    mOnClickListener.OnPariseClick(v, 10,
                            commentBeanList.get(groupPosition).getChildComments().getList().get(childPosition).getId(), true);
                } else {
                    Drawable dra = ContextCompat.getDrawable(context, R.mipmap.icon_praisel_default);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    tempHolder.tv_like.setCompoundDrawables(null, null, dra, null);
                    listBean.setIsLike(0);
                    listBean.setLikeNum(listBean.getLikeNum() - 1);
                    mOnClickListener.OnPariseClick(v, 10,
                            commentBeanList.get(groupPosition).getChildComments().getList().get(childPosition).getId(), false);
                }
                tempHolder.tv_like.setText("" + listBean.getLikeNum());
            }
        });

        childHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckLoginUtil.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // Passes the tapped reply's id together with the id of the comment it belongs to.
                mOnClickListener.OnChildClick(v, "回复：" + listBean.getFromUserName(),
                        listBean.getId(), commentBeanList.get(groupPosition).getId());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for ExpandableListView to deliver child clicks.
        return true;
    }

    /**
     * 适配评论数据
     */
    public void addTheCommentData(List<ShopCommentBean.DataBean.ListBeanX> list) {
        // A null list is rejected with IllegalArgumentException, while an empty list just triggers
        // a redraw. Comments are appended after the existing ones, so a caller loading a fresh set
        // calls clearData first.
        if (list == null) {
            throw new IllegalArgumentException("评论数据为空!");
        }
        for (ShopCommentBean.DataBean.ListBeanX comment : list) {
            commentBeanList.add(comment);
        }

        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clearData() {
        if (commentBeanList == null) {
            throw new IllegalArgumentException("评论数据为空!");
        }
        commentBeanList.clear();
        notifyDataSetChanged();
    }


    /**
     * 适配回复数据
     */
    public void addTheReplyData(ShopCommentBean.DataBean.ListBeanX.ChildCommentsBean.ListBean newData, int groupPosition) {
        // The new reply is appended to the end of the group's replies, creating the
        // ChildCommentsBean and its list when either is missing. groupPosition must be a valid
        // index, or get throws IndexOutOfBoundsException.
        if (newData == null) {
            throw new IllegalArgumentException("回复数据为空!");
        }
        // Logged at error level with the reply's toString.
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + newData.toString());

        ShopCommentBean.DataBean.ListBeanX listBeanX = commentBeanList.get(groupPosition);
        if (listBeanX.getChildComments() == null) {
            listBeanX.setChildComments(new ShopCommentBean.DataBean.ListBeanX.ChildCommentsBean());
        }
        if (listBeanX.getChildComments().getList() != null) {
            listBeanX.getChildComments().getList().add(newData);
        } else {
            List<ShopCommentBean.DataBean.ListBeanX.ChildCommentsBean.ListBean> newList = new ArrayList<>();
            newList.add(newData);

            listBeanX.getChildComments().setList(newList);
        }
        notifyDataSetChanged();
    }


    /**
     * 传递集合
     */
    private void addReplyList(List<ShopCommentBean.DataBean.ListBeanX.ChildCommentsBean.ListBean> list, int groupPosition) {
        // Replaces a group's replies with the given list. An existing list is cleared and refilled
        // with the same references; a missing one is set to the caller's list itself, so later
        // changes to that list show up in the adapter.
        if (commentBeanList.get(groupPosition).getChildComments() == null) {
            commentBeanList.get(groupPosition).setChildComments(new ShopCommentBean.DataBean.ListBeanX.ChildCommentsBean());
        }
        if (commentBeanList.get(groupPosition).getChildComments().getList() != null) {
            commentBeanList.get(groupPosition).getChildComments().getList().clear();
            commentBeanList.get(groupPosition).getChildComments().getList().addAll(list);
        } else {
            commentBeanList.get(groupPosition).getChildComments().setList(list);
        }

        notifyDataSetChanged();
    }

    private List<ShopCommentBean.DataBean.ListBeanX> commentBeanList;


    public void setmOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Callback for row taps; the hints and ids it receives come from the beans bound to the tapped
     * row.
     */
    public interface OnClickListener {
        /**
         * 点击父布局
         */
        void OnGroupClick(View view, String hint, int commentId);

        /**
         * 点击子布局
         */
        void OnChildClick(View view, String hint, int replyId, int commentId);


        /**
         * 点赞或取消点赞
         *
         * @param view
         * @param commentType 评论类型
         * @param wId         依赖id
         * @param isPraise    是否点赞
         */
       void OnPariseClick(View view, int commentType, int wId, boolean isPraise);
    }

    /**
     * Caches the comment row's views, so findViewById runs only when the row is first inflated.
     */
    private class GroupHolder {
        private View rootView;
        private CircleImageView logo;
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_like;

        public GroupHolder(View convertView) {
            this.rootView = convertView;
            logo = convertView.findViewById(R.id.comment_item_logo);
            tv_content = convertView.findViewById(R.id.comment_item_content);
            tv_name = convertView.findViewById(R.id.comment_item_userName);
            tv_time = convertView.findViewById(R.id.comment_item_time);
            tv_like = convertView.findViewById(R.id.comment_item_like);
        }
    }


    /**
     * Reply rows look up their like text by the same comment_item_like id as comment rows, so both
     * layouts must define that id.
     */
    private class ChildHolder {
        private View rootView;
        private TextView tv_name;
        private TextView tv_content;
        private TextView tv_like;

        public ChildHolder(View convertView) {
            this.rootView = convertView;
            tv_like = convertView.findViewById(R.id.comment_item_like);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_content = convertView.findViewById(R.id.reply_item_content);
        }
    }

}
