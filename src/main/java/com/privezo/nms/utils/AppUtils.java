package com.privezo.nms.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.privezo.nms.App;

/**
 * App-wide context and package information.
 */
public class AppUtils {

    private AppUtils() {
    }

    /** The application context (null until App.onCreate has run). */
    public static Context getContext() {
        return App.getContext();
    }

    /** The versionName of the installed package (the manifest's android:versionName). */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
