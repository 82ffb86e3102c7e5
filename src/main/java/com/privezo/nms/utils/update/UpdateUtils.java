/*
 * Checks a server version response against the installed app's version, asks the user through a
 * dialog, downloads the new APK and hands it to the system installer once its package name and
 * signatures match this app. update validates the response and compares versions. On confirmation,
 * showDownloadDialog shows progress either in a dialog or in a notification, depending on the
 * server status, and starts downloadFile. The static isDownLoading flag, shared by every instance,
 * is raised for the whole download and turns away further update calls until an error or a
 * response arrives.
 */
package com.privezo.nms.utils.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.GetVersionRespBean;
import com.privezo.nms.ui.dialog.VersionDialog;
import com.privezo.nms.ui.dialog.VersionProgressDialog;
import com.privezo.nms.utils.AppUtils;
import com.privezo.nms.utils.DecimalFormatUtil;
import com.privezo.nms.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

/**
 * description : 版本更新
 */

public class UpdateUtils {
    /**
     * Used for dialogs, package queries and starting the installer; update and showDownloadDialog
     * cast it to AppCompatActivity, so it must be one on those paths or the cast throws
     * ClassCastException.
     */
    private Context context;
    /**
     * Static, so it spans all instances; set in downloadFile and cleared only in that request's
     * error and response callbacks.
     */
    private static boolean isDownLoading;
    private static UpdateUtils ourInstance;

    public UpdateUtils(Context context) {
        this.context = context;

    }

    public boolean isDownloading() {
        return isDownLoading;
    }

    /**
     * 版本更新
     */
    public void update(final GetVersionRespBean versionResp, boolean showToast) {
        // A download already in flight stops any further check, whatever the new response holds,
        // and shows no toast.
        if (isDownloading()) {
            Logger.e("正在下载");
            return;
        }
        if (versionResp == null) {
            Logger.e("更新信息异常");
            if (showToast)
                ToastUtils.showToast("已是最新版本");
            return;
        }
        if (versionResp.getData() == null) {
            if (showToast)
                ToastUtils.showToast("已是最新版本");
            return;
        }
        // Checked after the null-data test, so a non-200 response without data still shows the
        // latest-version toast rather than the failure one.
        if (versionResp.getCode() != 200) {
            if (showToast)
                ToastUtils.showToast("版本检测失败");
            return;
        }
        String upgradeVersion = versionResp.getData().getUpgradeVersion();
        if (TextUtils.isEmpty(upgradeVersion)) {
            if (showToast)
                ToastUtils.showToast("已是最新版本");
            Logger.e("版本号异常");
            return;
        }
        // Only a strictly newer server version opens the dialog; an equal or older version returns
        // quietly even when showToast is set.
        if (checkIsUpdate(upgradeVersion)) {
            VersionDialog dialog = new VersionDialog();
            dialog.setGetVersionRespBean(versionResp);
            dialog.setOnClickListener(new VersionDialog.OnClickListener() {
                @Override
                public void onClickOk() {
                    showDownloadDialog(versionResp);
                }
            });
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "version");
        }

    }


    private void showDownloadDialog(GetVersionRespBean versionResp) {
        // Status 1 shows progress in a dialog; any other value shows it in notification id 1
        // instead.
        final int status = versionResp.getData().getStatus();
        Context app = App.getContext();
        final NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        final VersionProgressDialog versionProgressDialog = new VersionProgressDialog();
        if (status == 1) {
            versionProgressDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "version");

        }

        // The APK is saved as update.apk in the sdfiles folder under the external storage root.
        String rootFile = Environment.getExternalStorageDirectory().getAbsolutePath();
        rootFile = rootFile + "/sdfiles";
        Logger.d("父文件夹：" + rootFile);
        downloadFile(versionResp.getData().getUpgradeUrl(), rootFile, "update.apk", new DownloadListener() {
            @Override
            public void progress(float progress, long total) {
                if (status == 1) {
                    versionProgressDialog.setProgress(progress, total);
                } else {

                    NotificationCompat.Builder builder;
                    // From Android O the builder gets the channel id update; earlier versions take
                    // no channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        builder = new NotificationCompat.Builder(context, "update");
                    } else {
                        builder = new NotificationCompat.Builder(context, null);
                    }
                    // A new builder is made on each progress call; setOnlyAlertOnce keeps the
                    // repeated notify calls on id 1 from vibrating again.
                    builder.setContentText("版本更新").setContentTitle("示例应用")
                            .setTicker("正在下载").setDefaults(Notification.DEFAULT_VIBRATE)
                            .setOnlyAlertOnce(true)
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.mipmap.ic_launcher);
                    // Progress arrives as a 0-1 fraction, so 0.5 becomes 50.0 and is formatted
                    // with pattern 0 into a whole-number string before parsing it for the 0-100
                    // bar.
                    String value = DecimalFormatUtil.getInstance().format("0", progress * 100d);
                    int percent = Integer.parseInt(value);
                    builder.setProgress(100, percent, false);


                    Notification notification = builder.build();
                    // Reusing id 1 replaces the previous notification, so a single bar is updated
                    // in place; onError cancels that same id.
                    notificationManager.notify(1, notification);
                }


            }

            @Override
            public void onError(Exception e) {
                if (status == 1) {
                    versionProgressDialog.dismissAllowingStateLoss();
                } else {
                    notificationManager.cancel(1);
                }
                ToastUtils.showToast("下载失败");
            }

            @Override
            public void onFinish(File outFile) {
                // Success leaves the dialog or notification as it is and goes straight to the
                // signature check and install.
                installApk(outFile);
            }
        });

    }

    /**
     * 安装应用
     */
    private void installApk(File outFile) {
        // A package whose name or signatures differ from this app is deleted and never offered to
        // the installer.
        if (!isSignedAsThisApp(outFile)) {
            Logger.e("安装包签名校验失败");
            outFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N a file URI can't be handed to another app, so the file goes through a
            // FileProvider content URI, and the installer gets a read grant for it.
            Uri contentUri = FileProvider.getUriForFile(context, "com.privezo.nms.android7.fileprovider", outFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Before N the plain file URI is passed to the installer directly.
            intent.setDataAndType(Uri.fromFile(outFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 校验安装包的包名和签名与当前应用一致
     */
    private boolean isSignedAsThisApp(File apkFile) {
        // A missing path or a directory fails at once, before PackageManager is asked to parse it.
        if (apkFile == null || !apkFile.isFile()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Parses the downloaded archive without installing it; a null result means the file
            // couldn't be read as a package.
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !context.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Both signature arrays go into sets, so order and duplicates don't matter; true only
            // when each signer of one side appears on the other.
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    /**
     * 判断是否需要更新
     *
     * @param verionString 服务器版本号
     */
    private boolean checkIsUpdate(String verionString) {
        String[] split = verionString.split("\\.");
        String appVersionName = AppUtils.getAppVersionName(context);

        String[] localVersionArray = appVersionName.split("\\.");
        // Each version must be exactly three dot-separated parts, e.g. 1.2.3; a malformed server
        // version such as 1.2 never triggers an update, while a malformed local version always
        // does.
        if (split.length != 3) {
            Logger.e("服务器版本号异常");
            return false;
        }
        if (localVersionArray.length != 3) {
            Logger.e("本地版本号异常，直接更新");
            return true;
        }
        //服务器版本与本地版本格式相同，则比较其数值
        if (split.length == 3 && localVersionArray.length == 3) {
            int verionFirst, verionSecond, verionThird;
            int localVerionFirst, localVerionSecond, localVerionThird;
            // Any part that isn't an integer, such as 3-beta in 1.2.3-beta, makes the result
            // false.
            try {
                verionFirst = Integer.parseInt(split[0]);
                verionSecond = Integer.parseInt(split[1]);
                verionThird = Integer.parseInt(split[2]);
                localVerionFirst = Integer.parseInt(localVersionArray[0]);
                localVerionSecond = Integer.parseInt(localVersionArray[1]);
                localVerionThird = Integer.parseInt(localVersionArray[2]);
            } catch (Exception e) {
                return false;
            }
            // Compared part by part from the left: server 1.2.10 against local 1.2.9 ties on 1 and
            // 2, then 10 > 9 gives true; 1.2.9 against 1.2.9 gives false.
            if (verionFirst > localVerionFirst)
                return true;
            else if (verionFirst < localVerionFirst)
                return false;
            else if (verionSecond > localVerionSecond)
                return true;
            else if (verionSecond < localVerionSecond)
                return false;
            else
                return verionThird > localVerionThird;
        }
        return true;
    }


    /**
     * 下载文件
     *
     * @param url         下载地址
     * @param destFileDir 目录
     * @param destFileNam 文件名称
     * @param listener    下载回调
     */
    private void downloadFile(String url, String destFileDir, String destFileNam, final DownloadListener listener) {
        // Raised before the request is sent, so a second update call during the download is
        // refused.
        isDownLoading = true;

        // FileCallBack saves the response body as destFileNam inside destFileDir and reports
        // progress, the error, or the written file.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destFileDir, destFileNam) {
            @Override
            public void inProgress(float progress, long total, int id) {
                if (listener != null)
                    listener.progress(progress, total);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e("下载出错：id-" + id + " e--" + e);
                if (listener != null)
                    listener.onError(e);
                // Cleared after the listener has run, on both the error and success paths, so a
                // later check can start.
                isDownLoading = false;
            }

            @Override
            public void onResponse(File response, int id) {
                if (listener != null)
                    listener.onFinish(response);

                isDownLoading = false;

            }
        });

    }

}
