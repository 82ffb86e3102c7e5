package com.coder.zzq.smartshow.core;

import android.app.Application;

/**
 * Stand-in for SmartShow 2.x's entry point: {@link #init(Application)} keeps the application, which
 * the toast, snackbar and topbar settings belong to for the life of the process.
 */
public final class SmartShow {

    private static Application sApplication;

    private SmartShow() {
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
