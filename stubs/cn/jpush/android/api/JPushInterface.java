package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush Android SDK's JPushInterface: there is no push service here, so it only
 * logs the set-up calls (the debug flag decides whether init is logged).
 */
public class JPushInterface {

    private static final String TAG = "JPush";
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        if (sDebug) {
            Log.d(TAG, "init (stand-in, no push service) for " + context.getPackageName());
        }
    }
}
