package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;

/**
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (the real chain GSYVideoControlView →
 * GSYVideoView → GSYTextureRenderView is folded in here). No video is decoded or drawn: the
 * player keeps its URL and title, and its position is a clock that runs from the start
 * of playback while playing (paused by onVideoPause, reset by release). Subclasses add their own
 * child views and may override {@link #onPrepared()} (calling super) to act when playback starts.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    protected String mOriginUrl;
    protected String mTitle;
    protected VideoAllCallBack mVideoAllCallBack;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean playing;
    private boolean pausedByUser;
    /** Position reached before the current run of the clock, ms. */
    private long positionBase;
    /** Uptime when the clock last started, ms. */
    private long clockStart;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            onPrepared();
        }
    };

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether sliding on the player changes progress, volume and brightness. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** Whether the player follows the device's rotation by itself. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    /** Whether full screen stays landscape whatever the device does. */
    public void setLockLand(boolean lockLand) {
    }

    /** Whether entering and leaving full screen is animated. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** Whether the lock button shows only in full screen. */
    public void setNeedLockFull(boolean needLockFull) {
    }

    /** How much a slide seeks, relative to the normal amount. */
    public void setSeekRatio(float seekRatio) {
    }

    /**
     * Sets the video to play (playback starts with startPlayLogic). Caching is not done here.
     * Returns false if the URL is empty.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mOriginUrl = url;
        mTitle = title;
        return !TextUtils.isEmpty(url);
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /**
     * Would switch to or from the full-screen window on rotation; there is no such window here,
     * so the player stays where it is.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig,
                                       OrientationUtils orientationUtils, boolean hideActionBar,
                                       boolean hideStatusBar) {
    }

    /**
     * Starts playback of the URL set up: the clock starts now and onPrepared() follows on the
     * main thread. Without a URL it reports onClickStartError instead.
     */
    protected void prepareVideo() {
        if (TextUtils.isEmpty(mOriginUrl)) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            }
            return;
        }
        mainHandler.removeCallbacks(prepared);
        positionBase = 0;
        clockStart = SystemClock.uptimeMillis();
        playing = true;
        pausedByUser = false;
        mainHandler.post(prepared);
    }

    /** Playback is ready: tells the VideoAllCallBack (main thread). */
    public void onPrepared() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    /** Pauses a playing video (the clock stops). */
    public void onVideoPause() {
        if (playing) {
            positionBase = getCurrentPositionWhenPlaying();
            playing = false;
            pausedByUser = true;
        }
    }

    /** Resumes a video paused by onVideoPause. */
    public void onVideoResume() {
        if (pausedByUser) {
            pausedByUser = false;
            clockStart = SystemClock.uptimeMillis();
            playing = true;
        }
    }

    /** Stops playback and resets the position. */
    protected void releasePlayback() {
        mainHandler.removeCallbacks(prepared);
        playing = false;
        pausedByUser = false;
        positionBase = 0;
    }

    public boolean isInPlayingState() {
        return playing;
    }

    /** Position of playback in ms: time played since the start, pauses excluded. */
    public int getCurrentPositionWhenPlaying() {
        long position = positionBase;
        if (playing) {
            position += SystemClock.uptimeMillis() - clockStart;
        }
        return (int) position;
    }
}
