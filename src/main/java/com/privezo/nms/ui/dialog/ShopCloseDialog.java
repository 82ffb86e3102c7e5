package com.privezo.nms.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Tells the user the shop is closed now; "知道了" closes it and tells the OnClickListener.
 */
public class ShopCloseDialog extends DialogFragment {
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle("店铺已打烊")
                .setMessage("该店铺当前不在营业时间，暂时无法点餐。")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClickListener.onClickOk();
                    }
                })
                .create();
    }

    public interface OnClickListener {
        void onClickOk();
    }
}
