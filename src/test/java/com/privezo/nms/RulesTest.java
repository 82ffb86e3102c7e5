/*
 * Checks how the forgot-password screen handles the SMS code answer. A valid number gets the
 * success toast and a code recorded by the backend. After "10086" is stored under the "phone"
 * preference, the same send ends in the server's format-error toast instead.
 */
package com.privezo.nms;

import android.widget.TextView;

import com.privezo.nms.ui.activity.ForgetPasswordActivity;
import com.privezo.nms.utils.SpUtils;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

/** Rules of the app's own support classes, through the screens and services that use them. */
public class RulesTest extends AppTest {

    @Test
    public void smsCodeStatusOneIsSuccessAnyOtherShowsTheServersReason() {
        ForgetPasswordActivity screen = start(ForgetPasswordActivity.class);
        ((TextView) screen.findViewById(R.id.edt_phone)).setText("13700000000");
        click(screen.findViewById(R.id.tv_code_send));
        await(() -> "验证码发送成功".equals(toast()));
        assertNotNull(server.lastCode("13700000000"));

        SpUtils.setParam(screen, "phone", "10086");
        ForgetPasswordActivity again = start(ForgetPasswordActivity.class);
        ((TextView) again.findViewById(R.id.edt_phone)).setText("13700000000");
        click(again.findViewById(R.id.tv_code_send));
        await(() -> "手机号码格式不正确".equals(toast()));
    }
}
