package com.coder.zzq.smartshow.snackbar;

import android.support.annotation.ColorRes;

/**
 * Stand-in for SmartShow 2.x's SmartSnackbar: only the process-wide setting the app configures.
 * Every setter just returns the same setting, so calls can be chained.
 */
public final class SmartSnackbar {

    private static final Setting sSetting = new Setting();

    private SmartSnackbar() {
    }

    public static Setting setting() {
        return sSetting;
    }

    /**
     * Snackbar options.
     */
    public static final class Setting {
        Setting() {
        }

        public Setting backgroundColorRes(@ColorRes int colorRes) {
            return this;
        }

        /**
         * Whether a showing snackbar is dismissed when the user leaves its activity.
         */
        public Setting dismissOnLeave(boolean dismissOnLeave) {
            return this;
        }
    }
}
