/*
 * Always builds the same non-cancelable dialog, a large spinner over the message. Here large and
 * withMsg change nothing, whereas in SmartShow withMsg(false) leaves the message out.
 */
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for SmartShow 2.x's LoadingDialog: a non-cancelable dialog with a large spinning
 * {@link ProgressBar} and the message below it (the app always asks for both).
 */
public class LoadingDialog extends SmartDialog<Dialog> {

    private CharSequence mMessage;

    public LoadingDialog() {
    }

    /**
     * Uses the large progress style.
     */
    public LoadingDialog large() {
        return this;
    }

    public LoadingDialog withMsg(boolean withMsg) {
        return this;
    }

    public LoadingDialog message(CharSequence message) {
        mMessage = message;
        return this;
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity, null,
                android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        box.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView msg = new TextView(activity);
        msg.setText(mMessage);
        msg.setTextColor(Color.WHITE);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        msg.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (12 * density);
        box.addView(msg, lp);
        dialog.setContentView(box);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }
}
