package com.privezo.nms.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two lists of open activities so that a flow can close them together: the account flow
 * (login, codes, passwords, binding; closed by finishAll) and the shop/order flow (meal, order
 * detail, pay; closed by finishAllShop). Activities add themselves in onCreate and remove
 * themselves in onDestroy. Used on the main thread only.
 */
public class ActivityHelper {

    private static final ActivityHelper INSTANCE = new ActivityHelper();

    private final List<Activity> activities = new ArrayList<>();
    private final List<Activity> shopActivities = new ArrayList<>();

    private ActivityHelper() {
    }

    public static ActivityHelper getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity added with addActivity and empties the list. */
    public void finishAll() {
        finish(activities);
    }

    public void addShopActivity(Activity activity) {
        shopActivities.add(activity);
    }

    public void removeShopActivity(Activity activity) {
        shopActivities.remove(activity);
    }

    /** Finishes every activity added with addShopActivity (e.g. once an order is paid). */
    public void finishAllShop() {
        finish(shopActivities);
    }

    private static void finish(List<Activity> list) {
        // Copy first: finish() may lead to onDestroy -> remove*Activity on the same list.
        List<Activity> copy = new ArrayList<>(list);
        list.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
