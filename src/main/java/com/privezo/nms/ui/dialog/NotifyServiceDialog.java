package com.privezo.nms.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Tells the user the shop has been reminded about the order; "知道了" closes it.
 */
public class NotifyServiceDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle("提醒成功")
                .setMessage("已提醒商家尽快处理您的订单，请耐心等待。")
                .setPositiveButton("知道了", null)
                .create();
    }
}
