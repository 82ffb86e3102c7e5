package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils: the screen-rotation helper of a player. There is
 * no orientation sensor here, so it only keeps the enabled flag and can turn the activity back to
 * portrait.
 */
public class OrientationUtils {

    /** Delay the caller should wait after turning back, as the real helper returns. */
    private static final int BACK_DELAY_MS = 500;

    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
    }

    /** Whether rotating the device may rotate the video (no sensor here, so no effect). */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Turns a landscape activity back to portrait. Returns the delay in ms to wait before
     * leaving full screen: 500 if it turned, else 0.
     */
    public int backToProtVideo() {
        int requested = activity.getRequestedOrientation();
        if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return BACK_DELAY_MS;
        }
        return 0;
    }

    /** Stops following the device's rotation. */
    public void releaseListener() {
        enable = false;
    }
}
