/*
 * Walks the login flows end to end against the fake backend: password login, SMS code login,
 * password reset, third-party login with phone binding, and input checks. Each flow opens the next
 * screen with `follow` and reads codes the server sent through `server.lastCode`. Success is
 * judged by the screens finishing and the `userId` and session saved in `SpUtils`.
 */
package com.privezo.nms;

import android.view.View;

import com.privezo.nms.ui.activity.BindingPhoneActivity;
import com.privezo.nms.ui.activity.ForgetPasswordActivity;
import com.privezo.nms.ui.activity.GenCodeActivity;
import com.privezo.nms.ui.activity.LoginActivity;
import com.privezo.nms.ui.activity.MainActivity;
import com.privezo.nms.utils.SpUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by password, by SMS code, password reset by code, WeChat and phone binding. */
public class LoginTest extends AppTest {

    @Test
    public void passwordLoginShowsTheUserOnTheMineTab() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.settings_tab));
        // Opening the mine tab while logged out leads to the login screen.
        LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.edt_phone, "13800000000");
        type(login, R.id.edt_password, "123456");
        click(login.findViewById(R.id.tv_ok));
        await(login::isFinishing);
        int userId = server.userId("13800000000");
        // The saved session must be a token the store maps back to the same user id that was
        // saved.
        assertEquals(userId + "", SpUtils.getParam(main, "userId", ""));
        assertEquals(userId, (int) server.store().userOfToken((String) SpUtils.getParam(main, "session", "")));

        click(main.findViewById(R.id.settings_tab));
        View mine = mineTab(main);
        // The expected comment count is read from the store's statistics rather than fixed.
        String comments = server.store().statistic(userId + "").get("commentNum").getAsString();
        await(() -> "小鲜".equals(text(mine, R.id.tv_nick)) && comments.equals(text(mine, R.id.tv_comment)));
        assertEquals("13800000000", text(mine, R.id.tv_phone));
    }

    @Test
    public void wrongPasswordAndBadNumbersAreRefused() {
        // `passwordLogin` returns the toast of a refused attempt and null on success, as the reset
        // test below relies on. Empty and ten-digit numbers are refused before any login.
        assertEquals("账号或密码错误", passwordLogin("13800000000", "000000"));
        assertEquals("手机号码不能为空", passwordLogin("", "123456"));
        assertEquals("请输入正确的手机号", passwordLogin("1380000000", "123456"));
    }

    @Test
    public void smsCodeLogsInThroughGenCode() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_phone, "13900000000");
        click(login.findViewById(R.id.tv_code_login));
        GenCodeActivity gen = follow(login, GenCodeActivity.class);
        // Finishing the code screen also finishes the login screen that opened it.
        enterCode(gen, "13900000000");
        await(gen::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(server.userId("13900000000") + "", SpUtils.getParam(login, "userId", ""));
    }

    @Test
    public void forgottenPasswordIsSetByCodeAndThenLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_password_forget));
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        type(forget, R.id.edt_phone, "13800000000");
        click(forget.findViewById(R.id.tv_code_send));
        // The code the server issued is read back and typed, together with the new password
        // entered twice.
        await(() -> server.lastCode("13800000000") != null);
        type(forget, R.id.edt_code, server.lastCode("13800000000"));
        type(forget, R.id.edt_password, "654321");
        type(forget, R.id.edt_password_again, "654321");
        click(forget.findViewById(R.id.tv_ok));
        await(forget::isFinishing);
        assertEquals("密码设置成功", toast());
        // After the reset the old password is refused and the new one logs in.
        assertEquals("账号或密码错误", passwordLogin("13800000000", "123456"));
        assertNull(passwordLogin("13800000000", "654321"));
    }

    @Test
    public void weChatLoginBindsAPhoneOnceAndThenLogsInAtOnce() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_wx));
        // With no client installed the button only shows a toast. `weChatAnswers` then delivers an
        // auth code, and a first login with that code leads to the phone-binding screen.
        assertEquals("请先安装微信客户端", toast());
        assertTrue(weChatAnswers("wx-auth-code").isFinishing());
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        BindingPhoneActivity binding = follow(login, BindingPhoneActivity.class);
        click(binding.findViewById(R.id.tv_code_login));
        assertEquals("手机号码不能为空", toast());
        // A letter in the number is refused like a wrong length.
        type(binding, R.id.edt_phone, "1390000000a");
        click(binding.findViewById(R.id.tv_code_login));
        assertEquals("请输入正确的手机号", toast());
        type(binding, R.id.edt_phone, "13900000000");
        click(binding.findViewById(R.id.tv_code_login));
        GenCodeActivity gen = follow(binding, GenCodeActivity.class);
        enterCode(gen, "13900000000");
        await(gen::isFinishing);
        assertTrue(binding.isFinishing() && login.isFinishing());
        String userId = server.userId("13900000000") + "";
        assertEquals(userId, SpUtils.getParam(login, "userId", ""));
        // After binding, the store marks the user as bound and both screens in the chain finish.
        assertEquals(1, server.store().userInfo(userId).get("isBindWx").getAsInt());

        // With `userId` cleared, the same auth code logs in at once, without the binding screen.
        SpUtils.clear(login, "userId");
        LoginActivity again = start(LoginActivity.class);
        weChatAnswers("wx-auth-code");
        await(again::isFinishing);
        assertEquals(userId, SpUtils.getParam(again, "userId", ""));
    }

    /**
     * Waits until the server has issued a code for this phone, then types it into the code screen.
     */
    private static void enterCode(GenCodeActivity gen, String phone) {
        await(() -> server.lastCode(phone) != null);
        type(gen, R.id.edt_code, server.lastCode(phone));
    }
}
