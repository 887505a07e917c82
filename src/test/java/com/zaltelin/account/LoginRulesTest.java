/*
 * Drives the SMS login screen through its refusal paths in one sequence against the server owned
 * by AppDriver. Bad numbers are rejected before any code request, the login button waits for both
 * fields, and a wrong code is refused. The lock-out dialog follows the fifth wrong code, then the
 * agreement links and the close button. Every step reuses the same LoginActivity, so the order
 * matters: the lock-out only comes because four wrong attempts ran before it.
 */
package com.zaltelin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.passport.LoginActivity;
import com.zaltelin.ui.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lib.app.ui.dialog.widget.LoginCountDialog;

/** Job 1's rules: the number check, the fields that enable login, a wrong code, the lock-out after five, the agreement links. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Test
    public void numberCheckWrongCodeLockOutAndAgreements() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            MainActivity main = AccountDriver.start(driver);
            LoginActivity login = AccountDriver.openLogin(main);

            // the number is checked before a code is asked for
            for (String[] bad : new String[][]{{"", "手机号不能为空"}, {"1380013800", "手机号格式有误"}, {"03800138000", "手机号格式有误"}}) {
                login.phoneInput.setText(bad[0]);
                login.getCodeButton.performClick();
                assertEquals(bad[1], ShadowToast.getTextOfLatestToast());
            }
            // None of the three refused clicks may reach the server, so the request log must not
            // mention the captcha path.
            assertFalse(driver.server.log().toString().contains("passport/captchas"));

            // login needs both fields; a Chinese character typed into the code goes away; no code asked yet
            login.phoneInput.setText("13800138000");
            assertFalse(login.loginButton.isEnabled());
            // Typing "12中" must leave "12": the field drops the character and keeps the digits,
            // and a two-digit code already enables the button.
            login.codeInput.setText("12中");
            assertEquals("12", login.codeInput.getText().toString());
            assertTrue(login.loginButton.isEnabled());
            login.loginButton.performClick();
            // No code has been requested yet, so the click is refused with a toast instead of a
            // login call.
            assertEquals("未获取验证码", ShadowToast.getTextOfLatestToast());

            // a wrong code: its toast, still logged out
            login.getCodeButton.performClick();
            // captchaSerial turns non-null once the code request has been answered; the wait gives
            // up after 10000 ms.
            assertTrue(AppDriver.idleUntil(() -> login.captchaSerial != null, 10000));
            String code = driver.server.world.account.lastCode("13800138000");
            // Picks a code sure to differ from the real one: if the server sent 000000 the wrong
            // code is 111111, otherwise 000000.
            String wrong = code.equals("000000") ? "111111" : "000000";
            login.codeInput.setText(wrong);
            login.loginButton.performClick();
            assertTrue(AppDriver.idleUntil(() -> "你输入的验证码不正确".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertFalse(AccountManager.getInstance().isLoggedIn());

            // the fifth wrong code locks the number: the lock-out dialog with the wait; then even the right code is refused
            for (int i = 0; i < 3; i++) {
                int shown = ShadowToast.shownToastCount();
                login.loginButton.performClick();
                assertTrue(AppDriver.idleUntil(() -> ShadowToast.shownToastCount() > shown, 10000));
            }
            // The fifth wrong attempt is the one expected to bring the lock-out dialog.
            login.loginButton.performClick();
            assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoginCountDialog, 10000));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The title is the login_count_time string filled with the ten-minute wait.
            assertEquals(login.getString(R.string.login_count_time, "10分钟"), ((LoginCountDialog) dialog).title);
            dialog.dismiss();
            login.codeInput.setText(code);
            login.loginButton.performClick();
            // The real code is refused too: the wait is for a dialog object other than the
            // dismissed one, and it must again be a LoginCountDialog.
            assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog, 10000));
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoginCountDialog);
            assertFalse(AccountManager.getInstance().isLoggedIn());

            // the privacy page (8) and the service agreement (9)
            login.onPrivacyClick(null);
            Intent privacy = shadowOf(login).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
            assertEquals(8, privacy.getIntExtra("loadUrl", 0));
            login.onServiceClick(null);
            // getNextStartedActivity takes the next queued start, so this reads the service
            // agreement intent, not the privacy one again.
            assertEquals(9, shadowOf(login).getNextStartedActivity().getIntExtra("loadUrl", 0));

            // closing
            login.findViewById(R.id.close_btn).performClick();
            assertTrue(login.isFinishing());
        } finally {
            driver.server.stop();
        }
    }
}
