package com.privezo.nms.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * Screen sizes, dp conversion, the "fly to cart" dot and the clear-cart confirmation.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /** Width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Adds a small red dot over {@code from} into {@code rootview} and moves it along an arc
     * (straight in x, accelerating in y) to {@code carLoc}, then removes it.
     *
     * @param from   the tapped view the dot starts on
     * @param carLoc the cart icon's position in window coordinates (x, y), as given by
     *               View.getLocationInWindow
     */
    public static void addTvAnim(View from, int[] carLoc, Activity activity, final CoordinatorLayout rootview) {
        int size = dp2px(activity, 16);

        int[] fromLoc = new int[2];
        from.getLocationInWindow(fromLoc);
        int[] rootLoc = new int[2];
        rootview.getLocationInWindow(rootLoc);

        // Start at the centre of the tapped view, end on the cart, both relative to rootview.
        float startX = fromLoc[0] - rootLoc[0] + from.getWidth() / 2f - size / 2f;
        float startY = fromLoc[1] - rootLoc[1] + from.getHeight() / 2f - size / 2f;
        float endX = carLoc[0] - rootLoc[0];
        float endY = carLoc[1] - rootLoc[1];

        final TextView dot = new TextView(activity);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.RED);
        dot.setBackground(bg);
        dot.setGravity(Gravity.CENTER);
        dot.setTextColor(Color.WHITE);
        dot.setTextSize(10);
        dot.setText("1");
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(size, size);
        params.gravity = Gravity.TOP | Gravity.START;
        rootview.addView(dot, params);
        dot.setTranslationX(startX);
        dot.setTranslationY(startY);

        ObjectAnimator animX = ObjectAnimator.ofFloat(dot, "translationX", startX, endX);
        animX.setInterpolator(new LinearInterpolator());
        ObjectAnimator animY = ObjectAnimator.ofFloat(dot, "translationY", startY, endY);
        animY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animX, animY);
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rootview.removeView(dot);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                rootview.removeView(dot);
            }
        });
        set.start();
    }

    /**
     * Asks "确定清空购物车吗?"; 确定 calls {@code listener}, 取消 only closes the dialog.
     */
    public static void showClearCar(Context context, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("确定清空购物车吗?")
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
