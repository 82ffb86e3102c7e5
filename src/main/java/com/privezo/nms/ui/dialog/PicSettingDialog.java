package com.privezo.nms.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks where a new picture comes from: "拍照" reports 1 (camera), "从相册选择" reports 2 (album);
 * "取消" only closes the dialog.
 */
public class PicSettingDialog extends DialogFragment {
    private onSelectListener onSelectListener;

    public void setOnSelectListener(onSelectListener listener) {
        this.onSelectListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle("更换头像")
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSelectListener.onSelect(which + 1);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * Told the chosen source: 1 camera, 2 album.
     */
    public interface onSelectListener {
        void onSelect(int picType);
    }
}
