/*
 * Drives the update flow under Robolectric through the app's own screens. Each test starts an
 * activity and waits for the dialog fragment tagged "version" to offer an update. It then presses
 * the positive button through accept and checks what follows: the progress dialog, the install
 * Intent, the notification, a toast on failure, or no offer at all. archiveSignedBy is called
 * before the activity starts. It fixes the app's signature and the signature reported for
 * sdfiles/update.apk, so a test chooses whether the two match.
 */
package com.privezo.nms;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.privezo.nms.ui.activity.MainActivity;
import com.privezo.nms.ui.activity.VersionActivity;
import com.privezo.nms.ui.dialog.VersionDialog;
import com.privezo.nms.ui.dialog.VersionProgressDialog;
import com.privezo.nms.utils.AppUtils;
import com.privezo.nms.utils.update.UpdateUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check offers a newer version, downloads it with progress and asks to install it. */
public class UpdateTest extends AppTest {

    /** FileProvider keeps the storage roots of the first test that used it; each test has new ones. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is FileProvider's static map of path strategies. Clearing it makes the next
        // getUriForFile build its roots from this test's storage directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        // The same signature as the app's own, so the download passes the comparison and goes on
        // to install.
        File apk = archiveSignedBy("0a0b");
        MainActivity main = start(MainActivity.class);
        FragmentManager fm = main.getSupportFragmentManager();
        // The offer appears only after the version check has answered, so it must be polled for.
        await(() -> fm.findFragmentByTag("version") instanceof VersionDialog);
        accept(main);
        // The progress dialog takes over the same tag, so the offer is replaced rather than
        // stacked.
        assertTrue(fm.findFragmentByTag("version") instanceof VersionProgressDialog);
        assertTrue(((DialogFragment) fm.findFragmentByTag("version")).getDialog().isShowing());

        Intent install = awaitStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI comes from FileProvider under this authority, which is why its roots are
        // reset before each test.
        assertEquals("com.privezo.nms.android7.fileprovider", install.getData().getAuthority());
        // Opening the file at the archive path proves the served archive was written there.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new Scanner(zip.getInputStream(zip.getEntry("assets/version.txt"))).nextLine().endsWith("9.9.9"));
        }
        // Once install has started, no dialog remains under the tag.
        assertNull(fm.findFragmentByTag("version"));
    }

    @Test
    public void notificationShowsProgressWhenStatusSaysSo() {
        server.store().setVersion("9.9.9", 2);
        archiveSignedBy("0a0b");
        VersionActivity version = start(VersionActivity.class);
        await(() -> version.getSupportFragmentManager().findFragmentByTag("version") != null);
        accept(version);
        assertEquals(Intent.ACTION_VIEW, awaitStarted(version).getAction());
        assertNull(version.getSupportFragmentManager().findFragmentByTag("version"));
        // Notification id 1 on the "update" channel should hold progress 100 after the download
        // ends.
        Notification shown = shadowOf((NotificationManager) version.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("update", shown.getChannelId());
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS));
    }

    @Test
    public void failedDownloadClosesTheProgressAndSaysSo() {
        // Only the download path answers 500, so the offer still appears and accept starts a
        // download that fails.
        server.answerNext("/download/nms.apk", 500, "{}");
        MainActivity main = start(MainActivity.class);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("version") != null);
        accept(main);
        // After the failure toast, even a fresh UpdateUtils must report no download running, and
        // the progress dialog must be gone.
        await(() -> "下载失败".equals(toast()));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("version"));
        assertFalse(new UpdateUtils(main).isDownloading());
    }

    @Test
    public void sameVersionOffersNothing() {
        // Serves the app's own version name, so nothing newer exists.
        server.store().setVersion(AppUtils.getAppVersionName(RuntimeEnvironment.getApplication()), 1);
        VersionActivity version = start(VersionActivity.class);
        TextView tips = version.findViewById(R.id.tv_tips);
        // Waiting for the tips text proves the check has finished, so the null below is not just
        // an early look.
        await(() -> tips.getText().toString().startsWith("最新版本"));
        assertNull(version.getSupportFragmentManager().findFragmentByTag("version"));
    }

    @Test
    public void fileSignedByOthersIsDeletedAndNotInstalled() {
        // "0c0d" differs from the app's "0a0b", so the comparison fails.
        File apk = archiveSignedBy("0c0d");
        MainActivity main = start(MainActivity.class);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("version") != null);
        accept(main);
        // Waits for the download to end rather than for a dialog, then expects the file removed
        // and no activity started.
        await(() -> !new UpdateUtils(main).isDownloading());
        assertFalse(apk.exists());
        assertNull(next(main));
    }

    /** Taps "立即更新" and runs the main looper only until the offer is replaced, before the download reports. */
    private static void accept(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        ((AlertDialog) ((DialogFragment) fm.findFragmentByTag("version")).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cap of 50 tasks stops the loop if the offer is never replaced, so the test fails on
        // its assertions instead of looping forever.
        for (int i = 0; i < 50 && fm.findFragmentByTag("version") instanceof VersionDialog; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static Intent awaitStarted(AppCompatActivity activity) {
        // A one-element array lets the lambda keep the intent it saw. Each next call consumes one,
        // so the intent that ended the wait must be saved.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = next(activity)) != null);
        return started[0];
    }

    /** The package manager can't read the test's archive: tell it whose signature the downloaded file bears. */
    private static File archiveSignedBy(String signature) {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own signature, the reference the downloaded file is compared against.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b")};
        File apk = new File(Environment.getExternalStorageDirectory(), "sdfiles/update.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature(signature)};
        // Registered for this exact path, since the app reads the archive info of the file it
        // saved there.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        return apk;
    }
}
