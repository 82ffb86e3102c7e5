package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils: the screen-rotation helper of a player. There is
 * no orientation sensor here, so it can only turn the activity back to portrait.
 */
public class OrientationUtils {

    private final Activity activity;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    /** Whether rotating the device may rotate the video (no sensor here, so no effect). */
    public void setEnable(boolean enable) {
    }

    /** Turns a landscape activity back to portrait. */
    public void backToProtVideo() {
        int requested = activity.getRequestedOrientation();
        if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Stops following the device's rotation. */
    public void releaseListener() {
    }
}
