package com.privezo.nms.utils;

import android.text.TextUtils;

import com.privezo.nms.App;

/**
 * Login state: the user is logged in while SP "userId" holds a non-empty String (written by
 * LoginPresenter / MinePresenter, removed on logout by AccountSettingPresenter).
 */
public class CheckLoginUtil {

    private CheckLoginUtil() {
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty((String) SpUtils.getParam(App.getContext(), "userId", ""));
    }
}
