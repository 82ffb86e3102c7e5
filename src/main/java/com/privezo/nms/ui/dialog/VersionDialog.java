package com.privezo.nms.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.privezo.nms.entity.resbean.GetVersionRespBean;

/**
 * Offers the new version from the version check: "立即更新" tells the OnClickListener (which starts
 * the download), "以后再说" only closes the dialog.
 */
public class VersionDialog extends DialogFragment {
    private GetVersionRespBean getVersionRespBean;
    private OnClickListener onClickListener;

    public void setGetVersionRespBean(GetVersionRespBean getVersionRespBean) {
        this.getVersionRespBean = getVersionRespBean;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle("版本更新")
                .setMessage("发现新版本 v" + getVersionRespBean.getData().getUpgradeVersion() + "，是否立即更新？")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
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
