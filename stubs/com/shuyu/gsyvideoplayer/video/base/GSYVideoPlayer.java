package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoPlayer: adds the full-screen window (never opened here)
 * and release.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The player of the full-screen window, or null when none is open (always, here). */
    public GSYVideoPlayer getFullWindowPlayer() {
        return null;
    }

    /** Stops playback and frees the player. */
    public void release() {
        releasePlayback();
    }
}
