package com.coder.zzq.smartshow.core;

import android.app.Application;

/**
 * Stand-in for SmartShow 2.x's entry point: {@link #init(Application)}, called once by the app.
 * Nothing here shows toasts, snackbars or topbars, so nothing is kept.
 */
public final class SmartShow {

    private SmartShow() {
    }

    public static void init(Application application) {
    }
}
