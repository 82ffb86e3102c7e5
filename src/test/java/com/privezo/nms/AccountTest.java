/*
 * Drives the account screens end to end against AppTest's shared backend. Each test logs a seeded
 * phone in, then reaches a screen by clicking and following the intent it starts. It types into
 * fields and waits with await until a toast, a label or the backend's store shows the result. The
 * private helpers chain these steps: mineTabOf and settings reach AccountSettingActivity through
 * the main screen's mine tab, avatarFrom and pickAvatarFromAlbum answer each intent the avatar
 * dialog, album and crop start, and dialog finds a shown DialogFragment by its tag.
 */
package com.privezo.nms;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.privezo.nms.ui.activity.AccountInfoActivity;
import com.privezo.nms.ui.activity.AccountSettingActivity;
import com.privezo.nms.ui.activity.CustomerServiceActivity;
import com.privezo.nms.ui.activity.EditNickActivity;
import com.privezo.nms.ui.activity.MainActivity;
import com.privezo.nms.ui.activity.SettingPasswordActivity;
import com.privezo.nms.ui.activity.SettingPasswordByOldActivity;
import com.privezo.nms.ui.activity.VersionActivity;
import com.privezo.nms.utils.AppUtils;
import com.privezo.nms.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Account settings (passwords, WeChat, version, service) and account info (nick, birthday, avatar). */
public class AccountTest extends AppTest {

    @Test
    public void settingsShowTheUserBindWeChatAndOpenVersionAndService() {
        MainActivity main = mineTabOf("13800000000");
        AccountSettingActivity settings = settings(main);
        assertEquals("小鲜", text(settings, R.id.tv_nick));
        assertEquals("13800000000", text(settings, R.id.tv_phone));
        assertEquals("已设置", text(settings, R.id.tv_password));
        assertEquals("未绑定", text(settings, R.id.tv_wx));
        // Here the WeChat client counts as not installed, so the click only toasts. weChatAnswers
        // then delivers an auth code through WXEntryActivity's type 7 bus event, and the settings
        // screen, which listens for it, binds the account on the backend.
        click(settings.findViewById(R.id.cl_wx));
        assertEquals("请先安装微信客户端", toast());
        weChatAnswers("wx-bind-code");
        await(() -> "已绑定".equals(text(settings, R.id.tv_wx)));
        // The backend store keys user info by the user id as a String, hence the + "".
        assertEquals(1, server.store().userInfo(server.userId("13800000000") + "").get("isBindWx").getAsInt());

        click(settings.findViewById(R.id.cl_version));
        // follow first asserts that the started intent names VersionActivity, then starts it with
        // that same intent.
        assertEquals("当前版本 V" + AppUtils.getAppVersionName(settings), text(follow(settings, VersionActivity.class), R.id.tv_version));
        click(settings.findViewById(R.id.cl_service));
        RecyclerView questions = follow(settings, CustomerServiceActivity.class).findViewById(R.id.rv_content);
        // One question row per title in the resource array, so the check holds whatever the
        // array's length is.
        assertEquals(settings.getResources().getStringArray(R.array.customer_service_titles).length, questions.getAdapter().getItemCount());
    }

    @Test
    public void passwordIsSetByCodeThenChangedByTheOldOne() {
        AccountSettingActivity settings = settings(mineTabOf("13900000000"));
        assertEquals("未设置", text(settings, R.id.tv_password));
        // With no password set, the password row leads to the screen that sets one by SMS code.
        click(settings.findViewById(R.id.cl_password));
        SettingPasswordActivity byCode = follow(settings, SettingPasswordActivity.class);
        click(byCode.findViewById(R.id.tv_code_send));
        // The backend records the last code sent to each phone; await runs the main looper while
        // the send request is answered.
        await(() -> server.lastCode("13900000000") != null);
        type(byCode, R.id.edt_code, server.lastCode("13900000000"));
        type(byCode, R.id.edt_password, "abc123");
        click(byCode.findViewById(R.id.tv_ok));
        await(byCode::isFinishing);
        assertEquals("密码设置成功", toast());

        // The same row now opens the screen that asks for the old password, so the settings screen
        // has picked up that a password exists.
        click(settings.findViewById(R.id.cl_password));
        SettingPasswordByOldActivity byOld = follow(settings, SettingPasswordByOldActivity.class);
        changePassword(byOld, "abc123", "xyz789", "xyz789");
        await(byOld::isFinishing);
        assertEquals("修改密码成功", toast());
        // passwordLogin returns the toast on failure and null on success: the old password is
        // refused and the new one logs in.
        assertEquals("账号或密码错误", passwordLogin("13900000000", "abc123"));
        assertNull(passwordLogin("13900000000", "xyz789"));
    }

    @Test
    public void wrongOldPasswordOrMismatchIsRefused() {
        login("13800000000");
        SettingPasswordByOldActivity byOld = start(SettingPasswordByOldActivity.class);
        changePassword(byOld, "123456", "xyz789", "xyz788");
        // There is no await here: the mismatch is caught on the screen before any request, so the
        // toast is already shown.
        assertEquals("两次输入的密码不一致", toast());
        changePassword(byOld, "000000", "xyz789", "xyz789");
        // A wrong old password is refused by the backend, so its toast only appears after the
        // reply.
        await(() -> "原密码错误".equals(toast()));
        // answerNext makes only the next call of this path fail with status 500, and the screen
        // answers it with its network error toast.
        server.answerNext("/new-qms/user/resetPassword", 500, "{}");
        changePassword(byOld, "123456", "xyz789", "xyz789");
        await(() -> "网络异常，请稍后重试".equals(toast()));
        // Neither refused attempt changed anything: the seeded password 123456 still logs in.
        assertNull(passwordLogin("13800000000", "123456"));
    }

    @Test
    public void accountInfoChangesNickBirthdayAndAvatar() throws Exception {
        login("13800000000");
        String userId = server.userId("13800000000") + "";
        AccountInfoActivity info = start(AccountInfoActivity.class);
        await(() -> "小鲜".equals(text(info, R.id.tv_nick)));
        assertEquals("1990-01-01", text(info, R.id.tv_birthday));
        assertEquals("13800000000", text(info, R.id.tv_phone));

        click(info.findViewById(R.id.cl_nick));
        EditNickActivity edit = follow(info, EditNickActivity.class);
        assertEquals("小鲜", text(edit, R.id.edt_nick));
        type(edit, R.id.edt_nick, "大鲜");
        click(edit.findViewById(R.id.tv_ok));
        await(edit::isFinishing);
        assertEquals("大鲜", server.store().userInfo(userId).get("nickName").getAsString());

        click(info.findViewById(R.id.cl_birthday));
        // The date picker is the dialog of the DialogFragment tagged "date".
        DatePickerDialog date = (DatePickerDialog) dialog(info, "date");
        // Months are zero-based, so (2000, 1, 29) is 29 February 2000, a leap day, shown as
        // 2000-02-29.
        date.updateDate(2000, 1, 29);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "2000-02-29".equals(text(info, R.id.tv_birthday)));
        assertEquals("2000-02-29", server.store().userInfo(userId).get("birthday").getAsString());

        File picked = pickAvatarFromAlbum(info);
        await(() -> "修改头像成功".equals(toast()));
        String avatar = server.store().userInfo(userId).get("avatar").getAsString();
        // The uploaded avatar's URL is also kept locally under the key "avator".
        assertEquals(avatar, SpUtils.getParam(info, "avator", ""));
        // The crop output is an unchanged copy of the picked PNG, so the file served at the avatar
        // URL must hold exactly those bytes.
        assertArrayEquals(Files.readAllBytes(picked.toPath()),
                new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes());

        // Failing the credentials call stops the upload: the toast reports failure and the stored
        // avatar URL stays the earlier one.
        server.answerNext("/new-qms/common/getSTSCredentials", 500, "{}");
        pickAvatarFromAlbum(info);
        await(() -> "上传头像失败".equals(toast()));
        assertEquals(avatar, server.store().userInfo(userId).get("avatar").getAsString());
    }

    @Test
    public void cameraPictureIsCroppedAfterTheScreenWasRecreated() throws Exception {
        // FileProvider keeps the storage roots of the first test that used it; this test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        login("13800000000");
        // Built directly rather than with start, so it is not in AppTest's list of screens and has
        // to be ended at the end of this test.
        ActivityController<AccountInfoActivity> controller = Robolectric.buildActivity(AccountInfoActivity.class).setup();
        Intent camera = avatarFrom(controller.get(), 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result is delivered to the recreated instance, which must still answer it
        // with a crop request.
        controller.recreate();
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", next(controller.get()).getAction());
        controller.pause().stop().destroy();
    }

    /** Camera (0) or album (1) in PicSettingDialog: the intent it starts. */
    private static Intent avatarFrom(AccountInfoActivity info, int item) {
        // Granting camera and storage permissions up front lets the dialog item start its intent
        // at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.cl_avator));
        ((AlertDialog) dialog(info, "avator")).getListView().performItemClick(null, item, item);
        return next(info);
    }

    /** Album in PicSettingDialog, the album answers with a small picture, the crop app writes it where asked. */
    private static File pickAvatarFromAlbum(AccountInfoActivity info) throws Exception {
        Intent pick = avatarFrom(info, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An 8x8 ARGB PNG in the cache dir is the picture the album hands back.
        File picked = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = next(info);
        // The crop is asked to read the picked picture itself.
        assertEquals(Uri.fromFile(picked), crop.getData());
        // Writes the picked bytes to the output Uri named by the crop intent; REPLACE_EXISTING
        // lets a later pick overwrite a file already at that path.
        Files.copy(picked.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        return picked;
    }

    /** The main screen of the logged-in phone, on its mine tab once the user has loaded. */
    private static MainActivity mineTabOf(String phone) {
        login(phone);
        MainActivity main = start(MainActivity.class);
        // The tab click creates MineFragment. Before it, mineTab returns null and the wait below
        // would fail.
        click(main.findViewById(R.id.settings_tab));
        // A non-empty phone label means the user info has loaded.
        await(() -> !text(mineTab(main), R.id.tv_phone).isEmpty());
        return main;
    }

    private static AccountSettingActivity settings(MainActivity main) {
        // Tapping the nick on the mine tab opens account settings.
        click(mineTab(main).findViewById(R.id.tv_nick));
        return follow(main, AccountSettingActivity.class);
    }

    private static void changePassword(SettingPasswordByOldActivity byOld, String old, String password, String again) {
        type(byOld, R.id.edt_password_old, old);
        type(byOld, R.id.edt_password, password);
        type(byOld, R.id.edt_password_again, again);
        click(byOld.findViewById(R.id.tv_ok));
    }

    private static Dialog dialog(FragmentActivity activity, String tag) {
        // A tag with no fragment makes the getDialog call throw a NullPointerException.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
