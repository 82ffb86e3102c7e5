package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for SmartShow 2.x's SmartDialog: a reusable description of a dialog that builds the
 * real {@link Dialog} for the activity it is shown in. The dialog is built again when it is shown
 * in another activity.
 *
 * @param <NestedDialog> the android dialog type this builds
 */
public abstract class SmartDialog<NestedDialog extends Dialog> {

    protected NestedDialog mNestedDialog;
    private Activity mActivity;

    /**
     * Builds the android dialog for the given activity.
     */
    protected abstract NestedDialog createDialog(Activity activity);

    /**
     * Shows the dialog in the activity. Returns false, showing nothing, when the activity is null
     * or finishing.
     */
    public boolean showInActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (mNestedDialog == null || mActivity != activity) {
            if (mNestedDialog != null && mNestedDialog.isShowing()) {
                mNestedDialog.dismiss();
            }
            mNestedDialog = createDialog(activity);
            mActivity = activity;
        }
        if (!mNestedDialog.isShowing()) {
            mNestedDialog.show();
        }
        return true;
    }

    public boolean isShowing() {
        return mNestedDialog != null && mNestedDialog.isShowing();
    }

    /**
     * Dismisses the dialog. Returns false when it was not showing.
     */
    public boolean dismiss() {
        if (!isShowing()) {
            return false;
        }
        mNestedDialog.dismiss();
        return true;
    }
}
