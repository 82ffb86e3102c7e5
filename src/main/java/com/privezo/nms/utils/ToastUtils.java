package com.privezo.nms.utils;

import android.os.Looper;
import android.widget.Toast;

import com.privezo.nms.App;

/**
 * Shows a short Toast with the application context. Callable from any thread: off the main thread
 * the Toast is posted to App's main-thread Handler.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            App.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
