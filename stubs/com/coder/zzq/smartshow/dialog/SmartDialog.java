package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for SmartShow 2.x's SmartDialog: a description of a dialog that builds the real
 * {@link Dialog} for the activity it is first shown in.
 *
 * @param <NestedDialog> the android dialog type this builds
 */
public abstract class SmartDialog<NestedDialog extends Dialog> {

    protected NestedDialog mNestedDialog;

    /**
     * Builds the android dialog for the given activity.
     */
    protected abstract NestedDialog createDialog(Activity activity);

    /**
     * Shows the dialog in the activity.
     */
    public void showInActivity(Activity activity) {
        if (mNestedDialog == null) {
            mNestedDialog = createDialog(activity);
        }
        if (!mNestedDialog.isShowing()) {
            mNestedDialog.show();
        }
    }

    public boolean isShowing() {
        return mNestedDialog.isShowing();
    }

    public void dismiss() {
        mNestedDialog.dismiss();
    }
}
