/*
 * Logs in by SMS code, logs out from Me, logs in again and logs out from Settings. After each
 * logout it checks that push is unbound, auth_info.json and the session tokens are gone, and Me
 * shows the login prompt. PushService is built from the intent the start button started, so push
 * is registered before the first login and its token can follow the HT token.
 */
package com.zaltelin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.services.PushService;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.SettingActivity;
import com.zaltelin.ui.passport.LoginActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import core.sdk.auth.model.session.AccountSession;
import core.sdk.auth.model.session.HtSession;
import core.sdk.push.state.PushState;

/** Job 3: logging out from Me and from Settings (push unbound, login and caches cleared, the main screen told); the last number prefilled. */
@RunWith(RobolectricTestRunner.class)
public class AccountStateTest {

    @Test
    public void logoutFromMeAndFromSettings() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.server.world.addCity("371700", "菏泽", "371702");
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
            MainActivity main = AppDriver.tapStart(driver.agreeAndGrant());
            // the push service the start button started runs and registers the device
            Robolectric.buildService(PushService.class, shadowOf(AppDriver.app()).getNextStartedService()).create().startCommand(0, 1);
            File authInfo = new File(AppDriver.app().getFilesDir(), "auth_info.json");

            AccountDriver.logIn(driver, AccountDriver.openLogin(main), "13900139000");
            // After login the push token equals the HT session's access token, which shows the
            // device was bound to the new user.
            assertEquals(HtSession.getInstance().accessToken, PushState.getInstance().token);
            assertTrue(authInfo.exists());

            // Me: logout asks first, then push is unbound, the login and the profile go, Me shows the prompt
            main.meLayout.binding.logoutButton.performClick();
            // Logout runs only after the dialog's confirm button. The 100 ms idle lets the unbind
            // and clearing finish.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
            AppDriver.idle(100);
            assertFalse(AccountManager.getInstance().isLoggedIn());
            // Unbound push leaves an empty string as the token, not null.
            assertEquals("", PushState.getInstance().token);
            assertFalse(authInfo.exists());
            assertNull(AccountSession.getInstance().accessToken);
            assertNull(AccountSession.getInstance().mobile);
            assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
            assertEquals(main.getString(R.string.me_click_to_login), main.meLayout.binding.nameText.getText().toString());
            assertEquals(View.GONE, main.meLayout.binding.logoutButton.getVisibility());
            // platesLoaded is false, so the home screen's plate data went with the login.
            assertFalse(main.homeLayout.platesLoaded);

            // the login screen offers the last number; logging in again
            LoginActivity again = AccountDriver.openLogin(main);
            // The last login's number is prefilled even though the session's mobile is now null.
            assertEquals("13900139000", again.phoneInput.getText().toString());
            AccountDriver.logIn(driver, again, "13900139000");
            assertEquals(HtSession.getInstance().accessToken, PushState.getInstance().token);

            // Settings: logout asks first; ACTION_LOGOUT brings the main screen's Me back to the prompt
            main.meLayout.binding.settingItem.performClick();
            SettingActivity settings = AppDriver.openStarted(main, SettingActivity.class);
            // Called directly with a null View, as the click handler would be.
            settings.onLogoutClick(null);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
            AppDriver.idle(100);
            // The Settings screen finishes after logout. The main screen's Me is brought back to
            // the prompt by the logout broadcast, not by resuming.
            assertTrue(settings.isFinishing());
            assertFalse(AccountManager.getInstance().isLoggedIn());
            assertEquals("", PushState.getInstance().token);
            assertFalse(authInfo.exists());
            assertEquals(main.getString(R.string.me_click_to_login), main.meLayout.binding.nameText.getText().toString());
        } finally {
            driver.server.stop();
        }
    }
}
