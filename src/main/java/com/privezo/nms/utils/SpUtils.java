package com.privezo.nms.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one SharedPreferences file. A value is stored with the type of the
 * object given (String or Boolean); getParam reads it back with the type of
 * the default value, so a key must always be read with a default of the type it was written with.
 */
public class SpUtils {

    private static final String FILE_NAME = "nms_sp";

    private SpUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a value with the type of the object given. */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        }
        editor.apply();
    }

    /** Returns the stored value typed by the default's type, or the default when the key is absent. */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else {
            return sp.getString(key, (String) defaultObject);
        }
    }

    /** Removes one key. */
    public static void clear(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
