package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

/**
 * Stand-in for EasyPermissions' AppSettingsDialog: an AlertDialog telling the user that
 * permissions are missing; its positive button opens this app's page in the system settings.
 */
public class AppSettingsDialog {

    private final Activity activity;

    private AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows the dialog. */
    public void show() {
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("需要权限")
                .setMessage("缺少必要的权限，应用可能无法正常工作。请在设置中打开相应的权限。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Builds an {@link AppSettingsDialog} for an activity. */
    public static class Builder {
        private final Activity activity;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }
}
