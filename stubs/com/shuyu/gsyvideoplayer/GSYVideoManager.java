package com.shuyu.gsyvideoplayer;

import android.content.Context;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: the players here never open a full-screen
 * window, so there is never one to go back from.
 */
public class GSYVideoManager {

    private GSYVideoManager() {
    }

    /** Closes the full-screen window if one is open: returns true if it did (never here). */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
