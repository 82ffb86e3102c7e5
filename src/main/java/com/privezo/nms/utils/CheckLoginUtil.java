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
        if (App.getContext() == null) {
            return false;
        }
        Object userId = SpUtils.getParam(App.getContext(), "userId", "");
        return userId instanceof String && !TextUtils.isEmpty((String) userId);
    }
}
