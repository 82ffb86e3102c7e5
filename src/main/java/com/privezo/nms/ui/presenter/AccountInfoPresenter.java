/*
 * Loads the signed-in user's profile, saves birthday and avatar changes, and uploads a picture
 * file for the account screen. The profile and update calls first read the user id stored under
 * "userId" in SpUtils, and when it is empty they only log and return. Otherwise each call shows
 * the loading state, sends its request through UserModule, parses the JSON reply with Gson and
 * hands the bean to IAccountInfoView. A picture upload takes two steps: uploadFile asks the server
 * for upload credentials, then upload passes them and the file to OSSUploadUtil, whose callback
 * gives the view the uploaded file's URL.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.reqbean.UpdateUserInfoReqBean;
import com.privezo.nms.entity.resbean.GetUploadInfoRespBean;
import com.privezo.nms.entity.resbean.UpdateInfoRespBean;
import com.privezo.nms.entity.resbean.UserInfoRespBean;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IAccountInfoView;
import com.privezo.nms.utils.OSSUploadUtil;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

public class AccountInfoPresenter extends BasePresenter<IAccountInfoView> {

    private UserModule userModule;

    public AccountInfoPresenter(Activity context, IAccountInfoView view) {
        super(context, view);
        // The activity is cast to LifecycleProvider for UserModule, so it must implement that
        // interface or construction throws ClassCastException.
        userModule = new UserModule(((LifecycleProvider) context));
    }

    /**
     * Fetches the profile for the stored user id and passes the parsed UserInfoRespBean to
     * flushUserInfo. On failure it shows a network-error toast, and the view gets no call.
     */
    public void getUserInfo() {

        String userId = (String) SpUtils.getParam(App.getContext(), "userId", "");

        if (TextUtils.isEmpty(userId)) {
            Logger.e("userId异常：" + userId);
            return;
        }

        // The loading state is ended in onComplete or onError, whichever terminates the request,
        // and not in onNext.
        onLoading();
        userModule.getUserInfo(userId, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                // The reply's status code is not checked here, so the view receives the bean
                // whatever code it carries.
                UserInfoRespBean userInfoRespBean = new Gson().fromJson(value, UserInfoRespBean.class);
                mView.flushUserInfo(userInfoRespBean);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }

    /**
     * 更新生日
     * @param param
     */
    public void updateBirthday(UpdateUserInfoReqBean param) {
        // Sends the caller's bean with the stored user id filled in. The view gets the parsed
        // reply through updateBirthdayFinish, or null when the request fails.
        String userId = (String) SpUtils.getParam(App.getContext(), "userId", "");

        if (TextUtils.isEmpty(userId)) {
            Logger.e("用户信息异常");
            return;
        }

        onLoading();
        // The id is set only after the empty check, so an early return leaves param untouched.
        param.setUserId(userId);
        userModule.updateUserInfo(param, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                UpdateInfoRespBean respBean = new Gson().fromJson(value, UpdateInfoRespBean.class);
                mView.updateBirthdayFinish(respBean);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                mView.updateBirthdayFinish(null);
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }

    /**
     * 更新头像
     * @param param
     */
    public void updateAvator(UpdateUserInfoReqBean param) {
        // Follows the same flow as updateBirthday but reports through updateAvatorFinish, where
        // null means the request failed.
        String userId = (String) SpUtils.getParam(App.getContext(), "userId", "");

        if (TextUtils.isEmpty(userId)) {
            Logger.e("用户信息异常");
            return;
        }

        onLoading();
        param.setUserId(userId);
        userModule.updateUserInfo(param, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                UpdateInfoRespBean respBean = new Gson().fromJson(value, UpdateInfoRespBean.class);
                mView.updateAvatorFinish(respBean);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                mView.updateAvatorFinish(null);
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadFile(File picFile) {

        // Unlike the profile calls, this needs no stored user id. It shows loading and then asks
        // the server for upload credentials.
        onLoading();

        userModule.getUploadInfo(new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.d(value);
                Logger.json(value);
                GetUploadInfoRespBean uploadInfoRespBean = new Gson().fromJson(value, GetUploadInfoRespBean.class);
                // The file transfer starts from onNext, so it runs only when a credentials reply
                // arrives; picFile is captured by the observer for that step.
                upload(uploadInfoRespBean, picFile);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                mView.uploadPicFinish(null);
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }

    /**
     * Takes the access key id, secret and security token from the reply's data and hands them,
     * with the file, to OSSUploadUtil. The view gets the file's URL on success or null on failure.
     */
    private void upload(GetUploadInfoRespBean uploadInfoRespBean, File picFile) {
        String accessKeyId = uploadInfoRespBean.getData().getAccessKeyId();
        String accessKeySecret = uploadInfoRespBean.getData().getAccessKeySecret();
        String securityToken = uploadInfoRespBean.getData().getSecurityToken();

        OSSUploadUtil.getInstance().upLoadPic(accessKeyId, accessKeySecret, securityToken, picFile, new OSSUploadUtil.OssUploadListener() {
            @Override
            public void uploadSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                onLoadinged();
                mView.uploadPicFinish(url);
            }

            @Override
            public void uploadFiled(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                onLoadinged();
                // Either exception may be null, so each is logged only when present. The view gets
                // null whichever side failed.
                if (clientExcepion != null) {
                    Logger.e(clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    Logger.e(serviceException.getMessage());
                }
                mView.uploadPicFinish(null);
            }
        });
    }
}
