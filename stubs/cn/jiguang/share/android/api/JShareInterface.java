package cn.jiguang.share.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JShare Android SDK's JShareInterface: there is no share service here, so it
 * only logs the set-up calls (the debug flag decides whether init is logged).
 */
public class JShareInterface {

    private static final String TAG = "JShare";
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        if (sDebug) {
            Log.d(TAG, "init (stand-in, no share service) for " + context.getPackageName());
        }
    }
}
