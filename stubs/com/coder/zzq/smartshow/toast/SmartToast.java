package com.coder.zzq.smartshow.toast;

/**
 * Stand-in for SmartShow 2.x's SmartToast: only the global setting the app configures. The
 * setting is one process-wide object whose setters return itself, so calls can be chained.
 */
public final class SmartToast {

    private static final IGlobalSetting sGlobalSetting = new IGlobalSetting();

    private SmartToast() {
    }

    public static IGlobalSetting globalSetting() {
        return sGlobalSetting;
    }

    /**
     * Global toast options.
     */
    public static final class IGlobalSetting {
        private boolean mDismissOnLeave;

        IGlobalSetting() {
        }

        /**
         * Whether a showing toast is cancelled when the user leaves its activity.
         */
        public IGlobalSetting dismissOnLeave(boolean dismissOnLeave) {
            mDismissOnLeave = dismissOnLeave;
            return this;
        }
    }
}
