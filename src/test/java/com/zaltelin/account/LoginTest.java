/*
 * Walks the successful SMS-code login from the Me tab against the in-process server: request a
 * code, read it back from the server's record, type it, and wait for the login screen to finish.
 * Finishing is the signal that the login chain is done. After it, every place the login lands is
 * checked: the two in-memory sessions, auth_info.json in the files dir, the account history table,
 * the Me header and the toast.
 */
package com.zaltelin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.rallenex.biz_apollo.db.ApolloSessionManager;
import com.zaltelin.AppDriver;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.passport.LoginActivity;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import core.sdk.auth.model.session.AccountSession;
import core.sdk.auth.model.session.HtSession;
import server.World;

/** Job 1: SMS-code login from Me: the code the server sent, the UU token exchanged for the HT token, the saved login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void codeLoginFromMeSavesTheLoginAndTellsTheMainScreen() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            MainActivity main = AccountDriver.start(driver);
            LoginActivity login = AccountDriver.openLogin(main);
            assertEquals("", login.phoneInput.getText().toString());

            // the code: the server's SMS reaches the phone, the button counts down
            login.phoneInput.setText("13800138000");
            login.getCodeButton.performClick();
            assertTrue(AppDriver.idleUntil(() -> login.captchaSerial != null, 10000));
            // The code is read from the server's record and then found in the first outbox
            // message, so the SMS is shown to carry the code the server will accept.
            String code = driver.server.world.account.lastCode("13800138000");
            assertTrue(driver.server.world.account.outbox.get(0).text.contains(code));
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
            // After a successful request the button is disabled and counts down; "59s" must appear
            // within 3000 ms.
            assertFalse(login.getCodeButton.isEnabled());
            assertTrue(AppDriver.idleUntil(() -> login.getCodeButton.getText().toString().equals("59s"), 3000));

            // log in: UU token, then the HT token, profile, auth_info, history, online, ACTION_LOGIN
            assertFalse(login.loginButton.isEnabled());
            login.codeInput.setText(code);
            assertTrue(login.loginButton.isEnabled());
            login.loginButton.performClick();
            assertTrue(AppDriver.idleUntil(login::isFinishing, 10000));
            // No user was added beforehand, so the first user in the server's world is the one
            // this login created.
            World.User user = driver.server.world.users.values().iterator().next();
            assertEquals(user.access_token, AccountSession.getInstance().accessToken);
            assertEquals(user.ht_token, HtSession.getInstance().accessToken);
            // The HT session's user id is the server's user_id with "HT" in front.
            assertEquals("HT" + user.user_id, HtSession.getInstance().userId);
            // auth_info.json is read whole as UTF-8 JSON and must hold both tokens, the number and
            // the UU user id.
            JSONObject auth = new JSONObject(new String(Files.readAllBytes(
                    new File(AppDriver.app().getFilesDir(), "auth_info.json").toPath()), "UTF-8"));
            assertEquals(user.access_token, auth.getString("uu_access_token"));
            assertEquals(user.ht_token, auth.getString("ht_access_token"));
            assertEquals("13800138000", auth.getString("mobile"));
            assertEquals(user.user_id, auth.getString("uu_userid"));
            assertTrue(AccountManager.getInstance().isLoggedIn());
            // The first row of the account history table must carry the number just used.
            assertEquals("13800138000", ApolloSessionManager.getInstance().getDaoSession()
                    .getAccountHistoryEntityDao().queryBuilder().list().get(0).getPhoneNum());
            // No nickname was set for this user, and the header shows the number with its middle
            // four digits masked: 13800138000 becomes 138****8000.
            assertEquals("138****8000", main.meLayout.binding.nameText.getText().toString());
            assertEquals(View.VISIBLE, main.meLayout.binding.logoutButton.getVisibility());
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        } finally {
            driver.server.stop();
        }
    }
}
