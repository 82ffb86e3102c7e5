package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's VideoAllCallBack: player events, each with the video URL and
 * extra objects (the title and the player).
 */
public interface VideoAllCallBack {

    /** Playback is ready and runs. */
    void onPrepared(String url, Object... objects);

    /** The start button was clicked. */
    void onClickStartIcon(String url, Object... objects);

    /** The video played to its end. */
    void onAutoComplete(String url, Object... objects);

    /** Start was asked for but cannot happen (no URL). */
    void onClickStartError(String url, Object... objects);

    /** The full-screen window was left. */
    void onQuitFullscreen(String url, Object... objects);
}
