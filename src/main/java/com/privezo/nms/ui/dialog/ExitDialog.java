package com.privezo.nms.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks to confirm logging out; "退出" tells the OnExitListener, "取消" only closes the dialog.
 */
public class ExitDialog extends DialogFragment {
    private OnExitListener onExitListener;

    public void setOnExitListener(OnExitListener listener) {
        this.onExitListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle("退出登录")
                .setMessage("确定要退出当前账号吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onExitListener.onExit();
                    }
                })
                .create();
    }

    public interface OnExitListener {
        void onExit();
    }
}
