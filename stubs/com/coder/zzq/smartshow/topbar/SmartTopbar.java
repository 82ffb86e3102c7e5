package com.coder.zzq.smartshow.topbar;

import android.support.annotation.ColorRes;

/**
 * Stand-in for SmartShow 2.x's SmartTopbar: only the process-wide setting the app configures.
 * Every setter just returns the same setting, so calls can be chained.
 */
public final class SmartTopbar {

    private static final Setting sSetting = new Setting();

    private SmartTopbar() {
    }

    public static Setting setting() {
        return sSetting;
    }

    /**
     * Topbar options.
     */
    public static final class Setting {
        Setting() {
        }

        public Setting msgTextColorRes(@ColorRes int colorRes) {
            return this;
        }

        public Setting actionColorRes(@ColorRes int colorRes) {
            return this;
        }

        /**
         * Whether a showing topbar is dismissed when the user leaves its activity.
         */
        public Setting dismissOnLeave(boolean dismissOnLeave) {
            return this;
        }
    }
}
