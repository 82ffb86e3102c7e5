/*
 * Shows the user's avatar, nickname, phone and three counters, and opens account, card, comment
 * and praise screens. pullData asks MinePresenter for user info and statistics, which come back
 * through flushUserInfo and flushStatistic. onResume fetches the statistics again and, while the
 * stored isupdate flag is set, applies the stored avatar and nick. Bus event type 1 reloads both
 * requests, and type 2 resets the views to the launcher icon, blank text and zero counts. Each
 * navigation tap checks CheckLoginUtil.isLogin() and opens LoginActivity when it returns false.
 */
package com.privezo.nms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.GetStaisticRespBean;
import com.privezo.nms.entity.resbean.UserInfoRespBean;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.activity.AccountSettingActivity;
import com.privezo.nms.ui.activity.CardListActivity;
import com.privezo.nms.ui.activity.CommentActivity;
import com.privezo.nms.ui.activity.LoginActivity;
import com.privezo.nms.ui.activity.PraiseActivity;
import com.privezo.nms.ui.base.BaseFragment;
import com.privezo.nms.ui.presenter.MinePresenter;
import com.privezo.nms.ui.view.IMineView;
import com.privezo.nms.utils.CheckLoginUtil;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.weidgets.CircleImageView;

public class MineFragment extends BaseFragment<MinePresenter> implements IMineView {

    @BindView(R.id.cv_avator)
    CircleImageView cvAvator;

    @BindView(R.id.tv_nick)
    TextView tvNick;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_card)
    TextView tvCard;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.tv_praise)
    TextView tvPraise;

    @BindView(R.id.ly_card)
    LinearLayout lyCard;

    @BindView(R.id.ly_comment)
    LinearLayout lyComment;

    @BindView(R.id.ly_praise)
    LinearLayout lyPraise;

    /**
     * Hold the values from the last flushUserInfo that had code 200; the stored values applied in
     * onResume are not copied here.
     */
    private String avator;
    private String nick;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Statistics are fetched on every resume, not only on the first load. The isupdate flag is set
     * back to false after use, so the stored profile is applied once each time the flag is raised.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getStatistic();
        boolean isupdate = (boolean) SpUtils.getParam(App.getContext(), "isupdate", false);
        if (isupdate) {
            String photo = (String) SpUtils.getParam(App.getContext(), "avator", "");
            String nictName = (String) SpUtils.getParam(App.getContext(), "nick", "");
            if (!TextUtils.isEmpty(photo)) {
                // The image is loaded only when the stored path is non-empty, so an empty path
                // keeps the current picture.
                GlideApp.with(this).load(photo).into(cvAvator);
            }
            tvNick.setText(TextUtils.isEmpty(nictName) ? "" : nictName);
            SpUtils.setParam(App.getContext(), "isupdate", false);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MinePresenter(mActivity, this);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void pullData() {
        // The two requests fill different views, so the order in which their replies arrive does
        // not matter.
        getUserInfo();
        mPresenter.getStatistic();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initBus();
    }

    private void initBus() {
        QmsBus.getDefault().acceptDefaultEvent(this, new QmsBus.Receiver() {
            @Override
            public void onReceive(QmsEvent event) {
                // These are separate ifs, but one event has a single type value, so at most one
                // branch runs.
                if (event.getType() == 1) {
                    getUserInfo();
                    mPresenter.getStatistic();
                }
                if (event.getType() == 2) {
                    // Counters go back to "0", the same value flushStatistic shows for empty
                    // counts.
                    GlideApp.with(MineFragment.this).load(R.mipmap.ic_launcher).into(cvAvator);
                    tvPhone.setText("");
                    tvNick.setText("");
                    tvCard.setText("0");
                    tvComment.setText("0");
                    tvPraise.setText("0");
                }
            }
        });
    }

    private void getUserInfo() {
        mPresenter.getUserInfo();
    }

    /**
     * The avatar, nickname and phone all lead to the account settings screen.
     */
    @OnClick({R.id.cv_avator, R.id.tv_nick, R.id.tv_phone, R.id.ly_card, R.id.ly_comment, R.id.ly_praise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_avator:
            case R.id.tv_nick:
            case R.id.tv_phone:
                toAccountSettingActivity();
                break;
            case R.id.ly_card:
                toCardListActivity();
                break;
            case R.id.ly_comment:
                toCommentActivity();
                break;
            case R.id.ly_praise:
                toPraiseActivity();
                break;
        }
    }

    private void toPraiseActivity() {
        // setClass replaces the class given to the constructor in both branches, so only the login
        // check decides the target.
        Intent intent = new Intent(getActivity(), PraiseActivity.class);
        if (CheckLoginUtil.isLogin()) {
            intent.setClass(getActivity(), PraiseActivity.class);
        } else {
            intent.setClass(getActivity(), LoginActivity.class);
        }
        startActivity(intent);
    }

    private void toCommentActivity() {
        Intent intent = new Intent();
        if (CheckLoginUtil.isLogin()) {
            intent.setClass(getActivity(), CommentActivity.class);
        } else {
            intent.setClass(getActivity(), LoginActivity.class);
        }
        startActivity(intent);
    }

    private void toCardListActivity() {
        Intent intent = new Intent();
        if (CheckLoginUtil.isLogin()) {
            intent.setClass(getActivity(), CardListActivity.class);
        } else {
            intent.setClass(getActivity(), LoginActivity.class);
        }
        startActivity(intent);
    }

    private void toAccountSettingActivity() {
        Intent intent = new Intent();
        if (CheckLoginUtil.isLogin()) {
            intent.setClass(getActivity(), AccountSettingActivity.class);
        } else {
            intent.setClass(getActivity(), LoginActivity.class);
        }
        startActivity(intent);
    }

    /**
     * A null response or null data returns without touching any view. Code 200 fills the nickname
     * and phone, using "" for empty values. Any other code only shows the message as a toast; for
     * example, code 500 changes no view.
     */
    @Override
    public void flushUserInfo(UserInfoRespBean respBean) {
        if (respBean == null) {
            return;
        }
        if (respBean.getData() == null) {
            return;
        }
        switch (respBean.getCode()) {
            case 200:
                UserInfoRespBean.DataBean data = respBean.getData();
                avator = data.getAvatar();
                nick = data.getNickName();
                String phone = data.getPhone();
                tvNick.setText(TextUtils.isEmpty(nick) ? "" : nick);
                tvPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
                // The avatar is loaded only when non-empty, so a missing one keeps the current
                // image.
                if (!TextUtils.isEmpty(avator)) {
                    GlideApp.with(this).load(avator).into(cvAvator);
                }
                break;
            default:
                ToastUtils.showToast(respBean.getMsg());
                break;
        }
    }

    /**
     * Returns without change on a null response, a code other than 200, or null data, so the old
     * counts stay. Otherwise each counter shows its string, or "0" when it is empty; for example,
     * cardNum "" shows "0" and "7" shows "7".
     */
    @Override
    public void flushStatistic(GetStaisticRespBean respBean) {
        if (respBean == null) {
            return;
        }
        if (respBean.getCode() != 200) {
            return;
        }
        if (respBean.getData() == null) {
            return;
        }
        GetStaisticRespBean.DataBean data = respBean.getData();
        String cardNum = data.getCardNum();
        String commentNum = data.getCommentNum();
        String likeNum = data.getLikeNum();
        tvCard.setText(TextUtils.isEmpty(cardNum) ? "0" : cardNum);
        tvComment.setText(TextUtils.isEmpty(commentNum) ? "0" : commentNum);
        tvPraise.setText(TextUtils.isEmpty(likeNum) ? "0" : likeNum);
    }
}
