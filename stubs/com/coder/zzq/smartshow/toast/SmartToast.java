package com.coder.zzq.smartshow.toast;

/**
 * Stand-in for SmartShow 2.x's SmartToast: only the global setting the app configures. The
 * setting is one process-wide object whose setters just return it, so calls can be chained.
 */
public final class SmartToast {

    private static final GlobalSetting sGlobalSetting = new GlobalSetting();

    private SmartToast() {
    }

    public static GlobalSetting globalSetting() {
        return sGlobalSetting;
    }

    /**
     * Global toast options.
     */
    public static final class GlobalSetting {
        GlobalSetting() {
        }

        /**
         * Whether a showing toast is cancelled when the user leaves its activity.
         */
        public GlobalSetting dismissOnLeave(boolean dismissOnLeave) {
            return this;
        }
    }
}
