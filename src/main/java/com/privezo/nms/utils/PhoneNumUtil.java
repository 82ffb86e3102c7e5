/*
 * Checks numbers against one precompiled pattern through a shared instance.
 */
package com.privezo.nms.utils;

import java.util.regex.Pattern;

/**
 * Checks mainland China mobile numbers: 11 digits, starting with 13-19.
 */
public class PhoneNumUtil {

    private static final PhoneNumUtil INSTANCE = new PhoneNumUtil();
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneNumUtil() {
    }

    public static PhoneNumUtil getInstance() {
        return INSTANCE;
    }

    public boolean isMobileNO(String mobile) {
        // matches() tests the whole input, so 13800138000 passes, while 12800138000 (second digit
        // 2) and any 12-digit string fail.
        return MOBILE.matcher(mobile).matches();
    }
}
