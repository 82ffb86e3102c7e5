package com.privezo.nms.weidgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privezo.nms.R;
import com.privezo.nms.utils.ScreenUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The video player of the media screen: the standard player with a danmaku layer over the video
 * and a column of buttons on the right (like with its count, send a danmaku, share). The buttons
 * only tell the OnDanmuClickListener; the like state changes through setIsLike / changeIsLike
 * once the server has answered. The danmaku clock follows the video: it starts at the video's
 * position when playback is ready, pauses and resumes with it, and a danmaku file loaded later
 * joins at the current position.
 */
public class DanmakuVideoPlayer extends StandardGSYVideoPlayer {
    private static final String TAG = "DanmakuVideoPlayer";

    private DanmakuView mDanmakuView;
    private DanmakuContext mDanmakuContext;
    private BaseDanmakuParser mParser;
    private IDisplayer mDisplayer;

    private TextView likeImg;
    private TextView likeCount;
    private TextView sendView;
    private TextView shareView;
    private boolean isLike;
    private OnDanmuClickListener clickListener;

    public DanmakuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        final float density = getResources().getDisplayMetrics().density;
        mDisplayer = new IDisplayer() {
            @Override
            public float getDensity() {
                return density;
            }
        };
        mDanmakuContext = DanmakuContext.create();
        // Empty until a danmaku file is loaded; it gives getParser() a displayer from the start.
        mParser = new BiliDanmukuParser().setDisplayer(mDisplayer);

        mDanmakuView = new DanmakuView(context);
        addView(mDanmakuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams buttonsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        buttonsParams.rightMargin = ScreenUtil.dp2px(context, 12);
        addView(buttons, buttonsParams);

        likeImg = newButton(context, null);
        likeCount = newButton(context, "0");
        likeCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        sendView = newButton(context, "弹幕");
        shareView = newButton(context, "分享");
        buttons.addView(likeImg);
        buttons.addView(likeCount);
        LinearLayout.LayoutParams gap = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gap.topMargin = ScreenUtil.dp2px(context, 20);
        buttons.addView(sendView, gap);
        LinearLayout.LayoutParams gap2 = new LinearLayout.LayoutParams(gap);
        buttons.addView(shareView, gap2);
        showLike();

        OnClickListener likeClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onLikeLinstener(likeImg, likeCount);
            }
        };
        likeImg.setOnClickListener(likeClick);
        likeCount.setOnClickListener(likeClick);
        sendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onSendLinstener(v);
            }
        });
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onShareLinstener(v);
            }
        });
    }

    private TextView newButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setShadowLayer(3, 0, 1, Color.parseColor("#99000000"));
        int h = ScreenUtil.dp2px(context, 6);
        int v = ScreenUtil.dp2px(context, 4);
        view.setPadding(h, v, h, v);
        return view;
    }

    // ------------------------------------------------------------------ like / buttons

    /**
     * Shows the like count, e.g. "12".
     */
    public void setLikeData(String likeNum) {
        likeCount.setText(likeNum);
    }

    public void setClickListener(OnDanmuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Shows whether the user likes this video (the server's answer); the count is left as is.
     */
    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
        showLike();
    }

    /**
     * Flips the like state after a like or unlike went through, and moves the count by one.
     */
    public void changeIsLike() {
        isLike = !isLike;
        long count = Long.parseLong(likeCount.getText().toString()) + (isLike ? 1 : -1);
        likeCount.setText(String.valueOf(count));
        showLike();
    }

    private void showLike() {
        Drawable icon = ContextCompat.getDrawable(getContext(),
                isLike ? R.mipmap.icon_praise_click : R.mipmap.icon_praisel_default);
        int size = ScreenUtil.dp2px(getContext(), 32);
        icon.setBounds(0, 0, size, size);
        likeImg.setCompoundDrawables(null, icon, null, null);
    }

    // ------------------------------------------------------------------ danmaku

    /**
     * Loads a Bilibili-style danmaku XML file (&lt;i&gt;&lt;d p="second,..."&gt;text&lt;/d&gt;&lt;/i&gt;),
     * replacing the danmaku shown so far. A missing file changes nothing.
     */
    public void setDanmaKuStream(File file) {
        BaseDanmakuParser parser = new BiliDanmukuParser().setDisplayer(mDisplayer);
        try {
            parser.load(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            Log.w(TAG, "no danmaku file " + file);
            return;
        }
        mParser = parser;
        mDanmakuView.release();
        mDanmakuView.prepare(mParser, mDanmakuContext);
        syncDanmaku();
    }

    /**
     * The danmaku layer; its clock (getCurrentTime, ms) follows the video.
     */
    public IDanmakuView getmDanmakuView() {
        return mDanmakuView;
    }

    /**
     * The danmaku layer, to add danmaku to.
     */
    public IDanmakuView getDanmakuView() {
        return mDanmakuView;
    }

    /**
     * The danmaku settings; its factory makes new danmaku.
     */
    public DanmakuContext getDanmakuContext() {
        return mDanmakuContext;
    }

    /**
     * The parser of the loaded danmaku file (an empty one before), with the screen's displayer.
     */
    public BaseDanmakuParser getParser() {
        return mParser;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (!mDanmakuView.isPrepared()) {
            mDanmakuView.prepare(mParser, mDanmakuContext);
        }
        syncDanmaku();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        syncDanmaku();
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        syncDanmaku();
    }

    @Override
    public void release() {
        super.release();
        mDanmakuView.release();
    }

    /**
     * Runs the danmaku clock from the video's position while the video plays, stops it otherwise.
     */
    private void syncDanmaku() {
        if (!mDanmakuView.isPrepared()) {
            return;
        }
        if (isInPlayingState()) {
            mDanmakuView.start(getCurrentPositionWhenPlaying());
        } else {
            mDanmakuView.pause();
        }
    }

    /**
     * Told when a button on the player is tapped.
     */
    public interface OnDanmuClickListener {
        /** The danmaku button: the user wants to write one. */
        void onSendLinstener(View view);

        /** The like icon or count: the user wants to like or unlike. */
        void onLikeLinstener(TextView likeImg, TextView likeCount);

        /** The share button. */
        void onShareLinstener(View view);
    }
}
