package com.privezo.nms.utils;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;

import java.util.WeakHashMap;

/**
 * Watches every activity's window for the soft keyboard and tells the app over the default QmsBus
 * channel (on the main thread, sendDefaultEventMain):
 * <ul>
 * <li>keyboard shown: QmsEvent type 3, code 0, payload Integer keyboard height in px;</li>
 * <li>keyboard hidden: QmsEvent type 3, code 1, payload Integer 0.</li>
 * </ul>
 * The keyboard counts as shown when the window's visible frame is shorter than the root view by
 * more than a quarter of the root's height. Only changes are sent (shown, hidden, or a new height
 * while shown); source is the activity's simple class name.
 */
public class KeyboardVisibilityObserver {

    private static final int EVENT_TYPE = 3;
    private static final int CODE_SHOWN = 0;
    private static final int CODE_HIDDEN = 1;

    private static final KeyboardVisibilityObserver INSTANCE = new KeyboardVisibilityObserver();

    private final WeakHashMap<Activity, LayoutListener> listeners = new WeakHashMap<>();
    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The content view is set by now (activities call setContentView in onCreate).
            attach(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            detach(activity);
        }
    };

    private KeyboardVisibilityObserver() {
    }

    public static KeyboardVisibilityObserver getInstance() {
        return INSTANCE;
    }

    /** Registers the lifecycle callbacks on {@code app}. */
    public void init(Application app) {
        app.registerActivityLifecycleCallbacks(callbacks);
    }

    private void attach(Activity activity) {
        if (listeners.containsKey(activity)) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        LayoutListener listener = new LayoutListener(root, activity.getClass().getSimpleName());
        root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        listeners.put(activity, listener);
    }

    private void detach(Activity activity) {
        LayoutListener listener = listeners.remove(activity);
        if (listener != null) {
            listener.root.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private static class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View root;
        private final String source;
        private final Rect frame = new Rect();
        private boolean shown;
        private int lastHeight;

        LayoutListener(View root, String source) {
            this.root = root;
            this.source = source;
        }

        @Override
        public void onGlobalLayout() {
            int rootHeight = root.getRootView().getHeight();
            root.getWindowVisibleDisplayFrame(frame);
            int keyboardHeight = rootHeight - frame.bottom;
            if (keyboardHeight > rootHeight / 4) {
                if (!shown || keyboardHeight != lastHeight) {
                    shown = true;
                    lastHeight = keyboardHeight;
                    QmsBus.getDefault().sendDefaultEventMain(
                            new QmsEvent<Integer>(EVENT_TYPE, CODE_SHOWN, source, keyboardHeight));
                }
            } else if (shown) {
                shown = false;
                lastHeight = 0;
                QmsBus.getDefault().sendDefaultEventMain(
                        new QmsEvent<Integer>(EVENT_TYPE, CODE_HIDDEN, source, 0));
            }
        }
    }
}
