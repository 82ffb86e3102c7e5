package com.privezo.nms.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.privezo.nms.App;
import com.privezo.nms.BuildConfig;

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

    /**
     * The versionName of the installed package ("x.y.z"). Falls back to BuildConfig.VERSION_NAME
     * when the package manager has none (e.g. a manifest without android:versionName).
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null && !TextUtils.isEmpty(info.versionName)) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return BuildConfig.VERSION_NAME;
    }
}
