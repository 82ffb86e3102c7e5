/*
 * Shows and edits the signed-in user's profile: avatar, nickname, birthday and phone. On start the
 * presenter loads the user info, and flushUserInfo fills the views. Changing the avatar runs a
 * chain: permissions, a choice of camera or gallery, a 1:1 crop into a fixed file, an upload, then
 * a profile update. Once that update succeeds, the new address is written to SharedPreferences
 * with an isupdate flag, which onResume reads to refresh the avatar and nickname. Changing the
 * birthday goes from a date dialog to the presenter, and updateBirthdayFinish then shows the sent
 * value.
 */
package com.privezo.nms.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.reqbean.UpdateUserInfoReqBean;
import com.privezo.nms.entity.resbean.UpdateInfoRespBean;
import com.privezo.nms.entity.resbean.UserInfoRespBean;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.dialog.DatePickerDialog;
import com.privezo.nms.ui.dialog.PicSettingDialog;
import com.privezo.nms.ui.presenter.AccountInfoPresenter;
import com.privezo.nms.ui.view.IAccountInfoView;
import com.privezo.nms.utils.PicRotateUtil;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.weidgets.CircleImageView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息界面
 */
public class AccountInfoActivity extends BaseActivity<AccountInfoPresenter> implements IAccountInfoView ,
        EasyPermissions.PermissionCallbacks{
    /**
     * The title, avatar, nick, birthday and phone views are written by the callbacks below. Of the
     * cl_ rows, only cl_nick, cl_birthday and cl_avator are wired to onViewClicked.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.cv_avator)
    CircleImageView cvAvator;
    @BindView(R.id.cl_avator)
    ConstraintLayout clAvator;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.cl_nick)
    ConstraintLayout clNick;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.cl_birthday)
    ConstraintLayout clBirthday;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cl_phone)
    ConstraintLayout clPhone;
    /**
     * These codes are distinct so that onActivityResult can tell the camera, gallery and crop
     * results apart. The permission code is checked only in onPermissionsGranted.
     */
    private final int REQUEST_CODE_PERMISSION = 1001;
    private final int REQUEST_CODE_CAMERA = 1002;
    private final int REQUEST_CODE_PIC = 1003;
    private final int REQUEST_CODE_CLIP = 1004;
    /**
     * Set by selectFromCamera before the camera starts and read when REQUEST_CODE_CAMERA returns,
     * so both must refer to the same file. It is kept in the saved state, since the screen may be
     * recreated while the camera is in front.
     */
    private File tempFile;
    /**
     * Filled by flushUserInfo and passed to EditNickActivity. It stays null until the user info
     * has arrived.
     */
    private String nick;
    /**
     * Holds the uploaded avatar address from uploadPicFinish until updateAvatorFinish shows and
     * stores it. The locals named avator in onResume and flushUserInfo hide this field.
     */
    private String avator;
    /**
     * Set from the date dialog before the request is sent, so updateBirthdayFinish displays
     * exactly the value that was sent.
     */
    private String birthday;
    /**
     * Lazily set by getPath and reused for every crop afterwards.
     */
    private String mFile;
    private String url;
    /**
     * All three are required before the picture dialog opens, for both the camera and the gallery.
     */
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onResume() {
        super.onResume();
        // A missing key yields false, so the views are only refreshed after an avatar update has
        // set the flag.
        boolean isupdate = (boolean) SpUtils.getParam(App.getContext(),"isupdate",false);
        if(isupdate){
            String avator = (String) SpUtils.getParam(App.getContext(),"avator","");
            String nickname = (String) SpUtils.getParam(App.getContext(),"nick","");
            // An empty stored address skips loading, which keeps whatever image is already shown.
            if(!TextUtils.isEmpty(avator)){
                GlideApp.with(this).load(avator).into(cvAvator);
            }
            tvNick.setText(TextUtils.isEmpty(nickname)?"":nickname);

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated activity would have a null tempFile when the camera result
        // arrives.
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This is null if no photo was started before the state was saved.
        tempFile = (File) savedInstanceState.getSerializable("tempFile");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initPresenter(Intent data) {
        // The activity is passed both as the context and as the view the presenter calls back.
        mPresenter = new AccountInfoPresenter(this,this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("个人信息");
    }

    @Override
    protected void initData() {
        // The result arrives in flushUserInfo.
        mPresenter.getUserInfo();
    }

    @OnClick({R.id.iv_back, R.id.cl_nick, R.id.cl_birthday, R.id.cl_avator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_nick:
                toNickEditActivity();
                break;
            case R.id.cl_birthday:
                showBirthdaySelectDialog();
                break;
            case R.id.cl_avator:
                selectAvator();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // Runs before cropping, so the crop screen receives tempFile as PicRotateUtil
                    // leaves it.
                    PicRotateUtil.changePic(tempFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        clipPhotoZoom(FileProvider.getUriForFile(AccountInfoActivity.this, getPackageName()+".android7.fileprovider", tempFile));
                        return;
                    }
                    clipPhotoZoom(Uri.fromFile(tempFile));
                }
                break;
            //相册选择后裁剪
            case REQUEST_CODE_PIC:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery returns the chosen image's Uri in the result intent, and this
                    // case reads it only on RESULT_OK.
                    clipPhotoZoom(data.getData());
                }
                break;
            //裁剪后上传选中图片
            case REQUEST_CODE_CLIP:
                // With return-data false the cropped image is in the getPath file and the crop app
                // may return no data, so only the result code tells a finished crop.
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.uploadFile(new File(getPath()));
                }else {
                    Logger.e("裁剪取消");
                }
                break;
        }
    }

    /**
     * 从相册选取
     */
    private void selectFromPic() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PIC);
    }

    /**
     * 从相机拍照获取
     */
    private void selectFromCamera() {
        // The file sits in the external storage root and is named by the current time in
        // milliseconds plus ".png", so each capture gets a new file.
        tempFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis()+".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //如果在Android7.0以上,使用FileProvider获取Uri
            // setFlags replaces any earlier flags. The write grant lets the camera app save into
            // the content Uri.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(AccountInfoActivity.this, getPackageName()+".android7.fileprovider", tempFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 裁剪头像
     *
     * @param uri 文件路径uri
     */
    private void clipPhotoZoom(Uri uri) {
        // A null Uri is only logged. The crop intent is still built and started with no data.
        if (uri == null) {
            Logger.d("The uri is not exist.");
        }

        // The action name and the extras below are conventions read by the receiving crop app, not
        // platform API.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");

        // design crop part
        intent.putExtra("crop", "true");
        // A 1:1 ratio with 150 by 150 output gives a square avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // With false, the cropped image is written to EXTRA_OUTPUT instead of coming back as a
        // bitmap in the result.
        intent.putExtra("return-data", false);
        // 这里是设置输出的文件路径和格式
        File file = new File(getPath());
        // The parent is the external storage root, and it is created only if it is missing.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // A file Uri is used here on every SDK level, unlike the camera path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CODE_CLIP);
    }

    /**
     * Every crop writes the same outtemp.png in the external storage root, overwriting the last
     * one. The REQUEST_CODE_CLIP branch uploads that same path.
     */
    public String getPath() {
        if (mFile == null) {
            mFile = Environment.getExternalStorageDirectory() + "/outtemp.png";
        }
        return mFile;
    }

    /**
     * 显示生日选择弹窗
     */
    private void showBirthdaySelectDialog(){
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.setOnSelectFinishListener(new DatePickerDialog.onSelectFinishListener() {
            @Override
            public void onSelectFinish(int year, int month, int day, String selectValue) {
                // The picker's formatted string is stored and sent unchanged. year, month and day
                // are not used.
                birthday = selectValue;
                updateBirthday();
            }
        });
        dialog.show(getSupportFragmentManager(),"date");
    }

    /**
     * 更新用户信息
     */
    private void updateBirthday(){
        // Only the birthday is set, and the other fields of the bean are left unset.
        UpdateUserInfoReqBean param = new UpdateUserInfoReqBean();
        param.setBirthday(birthday);
        mPresenter.updateBirthday(param);
    }


    /**
     * 进入到昵称编辑页
     */
    private void toNickEditActivity(){
        // This passes null if the user info has not loaded yet.
        Intent intent = new Intent(this, EditNickActivity.class);
        intent.putExtra("nick",nick);
        startActivity(intent);
    }

    /**
     * 选择头像
     */
    private void selectAvator(){
        // If any one of the three permissions is missing, all three are requested again.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            showPicDialog();
        } else {
            EasyPermissions.requestPermissions(this, "更换头像必要权限",
                    REQUEST_CODE_PERMISSION, permissions);
        }
    }

    /**
     * 显示选择图片对话框
     */
    private void showPicDialog(){
        PicSettingDialog dialog = new PicSettingDialog();
        dialog.setOnSelectListener(new PicSettingDialog.onSelectListener() {
            @Override
            public void onSelect(int picType) {
                switch (picType){
                    // 1 means camera and 2 means gallery. Any other value does nothing.
                    case 1:
                        selectFromCamera();
                        break;
                    case 2:
                        selectFromPic();
                        break;
                }
            }
        });
        // The dialog was just created and is not yet added, so isVisible() is false and it is
        // always shown.
        if(dialog.isVisible()){
            dialog.dismiss();
        }else{
            dialog.show(getSupportFragmentManager(),"avator");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // The granted list can hold only some of the permissions. The dialog opens only once all
        // three are granted.
        if (requestCode == REQUEST_CODE_PERMISSION && list.containsAll(Arrays.asList(permissions))) {
            showPicDialog();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Only a permanent denial leads to the system settings screen. Otherwise nothing happens
        // until the user taps the avatar again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        }
    }

    @Override
    public void flushUserInfo(UserInfoRespBean userInfo) {
        // A null response or null data leaves the views unchanged.
        if(userInfo ==null){
            return;
        }
        if(userInfo.getData()==null){
            return;
        }
        String avator = userInfo.getData().getAvatar();
        nick = userInfo.getData().getNickName();
        birthday = userInfo.getData().getBirthday();
        String phone = userInfo.getData().getPhone();
        if(!TextUtils.isEmpty(avator)){
            GlideApp.with(this).load(avator).into(cvAvator);
        }
        tvNick.setText(TextUtils.isEmpty(nick)?"":nick);
        // An empty birthday shows the "未设置" placeholder instead of a blank.
        tvBirthday.setText(TextUtils.isEmpty(birthday)?"未设置":birthday);
        tvPhone.setText(TextUtils.isEmpty(phone)?"":phone);
    }

    @Override
    public void updateBirthdayFinish(UpdateInfoRespBean result) {
        if(result==null){
            return;
        }
        // 200 is the success code, and any other code shows the server's message. The text view
        // then shows the birthday field set in the dialog callback.
        if(result.getCode() == 200){
            ToastUtils.showToast("修改生日成功");
            tvBirthday.setText(birthday);
        }else{
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void updateAvatorFinish(UpdateInfoRespBean result) {
        if(result==null){
            return;
        }
        if(result.getCode() == 200){
            ToastUtils.showToast("修改头像成功");
            // Shows the uploaded address, then saves it with isupdate = true, so the next onResume
            // also loads it from preferences.
            GlideApp.with(this).load(avator).into(cvAvator);
            SpUtils.setParam(App.getContext(),"avator",avator);
            SpUtils.setParam(App.getContext(),"isupdate",true);
        }else{
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void uploadPicFinish(String data) {
       // data is the uploaded file's address, stored so updateAvatorFinish can show and cache it
       // after the update succeeds. A failed upload gives null.
       if (TextUtils.isEmpty(data)) {
           ToastUtils.showToast("上传头像失败");
           return;
       }
       this.avator = data;
       updateAvator();
    }

    /**
     * 更新用户头像
     */
    private void updateAvator(){
        UpdateUserInfoReqBean param = new UpdateUserInfoReqBean();
        param.setAvatar(avator);
        mPresenter.updateAvator(param);
    }

}
