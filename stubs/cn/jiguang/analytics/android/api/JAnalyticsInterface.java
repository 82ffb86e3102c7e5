package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JAnalytics Android SDK's JAnalyticsInterface: there is no analytics service
 * here, so set-up, page and browse events are only logged when debug mode is on; initCrashHandler
 * installs nothing.
 */
public class JAnalyticsInterface {

    private static final String TAG = "JAnalytics";
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        log("init for " + context.getPackageName());
    }

    public static void initCrashHandler(Context context) {
        log("initCrashHandler (nothing installed)");
    }

    public static void onPageStart(Context context, String pageName) {
        log("onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        log("onPageEnd " + pageName);
    }

    public static void onEvent(Context context, BrowseEvent event) {
        log("onEvent " + event.getClass().getSimpleName());
    }

    private static void log(String msg) {
        if (sDebug) {
            Log.d(TAG, msg);
        }
    }
}
