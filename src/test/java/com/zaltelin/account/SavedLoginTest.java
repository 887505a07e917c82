/*
 * Simulates a process restart after a login. The in-memory session fields and the AccountManager
 * and AccountState statics are reset by hand while auth_info.json stays on disk. BootActivity and
 * PushService are then run to restore the login. The login is then revoked on the server, and a
 * pause and resume of MainActivity makes the next user/info call get 403. The app must log out,
 * delete auth_info.json and show the login prompt.
 */
package com.zaltelin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.boot.BootActivity;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.services.PushService;
import com.zaltelin.ui.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import core.app.account.state.AccountState;
import core.sdk.auth.model.session.AccountSession;
import server.World;

/** Job 3: the login the app saved is restored at the next start; a 403 from the server (login revoked) logs out. */
@RunWith(RobolectricTestRunner.class)
public class SavedLoginTest {

    @Test
    public void savedLoginRestoredThenForbiddenLogsOut() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            MainActivity first = AccountDriver.start(driver);
            AccountDriver.logIn(driver, AccountDriver.openLogin(first), "13700137000");
            World.User user = driver.server.world.users.values().iterator().next();
            // The first MainActivity is finished so the restart begins from BootActivity.
            first.finish();

            // the process ends: what it held in memory is gone, auth_info stays
            AccountSession session = AccountSession.getInstance();
            // Only the fields are cleared; the session object is kept, so the restored token is
            // read back from this same instance.
            session.accessToken = session.mobile = session.userId = null;
            // Resets the static state a new process would start without.
            AccountManager.instance = null;
            AccountState.status = 0;

            // the next start restores the login (start-up work, then the push service)
            shadowOf(AppDriver.app()).clearNextStartedActivities();
            Robolectric.buildActivity(BootActivity.class).setup();
            // The start-up work gets up to 20000 ms to start its next screen.
            assertTrue(AppDriver.idleUntil(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null, 20000));
            // The push service is built from the intent the boot started and only created; the
            // login must be restored once its create has run.
            Robolectric.buildService(PushService.class, shadowOf(AppDriver.app()).getNextStartedService()).create();
            assertTrue(AccountManager.getInstance().isLoggedIn());
            assertEquals(user.access_token, session.accessToken);
            Intent opened = shadowOf(AppDriver.app()).getNextStartedActivity();
            // MainActivity is built from the intent the boot started, and its Me header shows the
            // masked number 137****7000.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, opened).setup();
            MainActivity main = controller.get();
            assertEquals("137****7000", main.meLayout.binding.nameText.getText().toString());

            // the account is blocked on the server: the next call with the token gets 403 and the app logs out
            driver.server.world.account.revokeLogin(user);
            // The pause and resume cycle makes the app call user/info with the revoked token,
            // which the server answers with 403.
            controller.pause().resume();
            assertTrue(AppDriver.idleUntil(() -> !AccountManager.getInstance().isLoggedIn(), 10000));
            assertTrue(driver.server.log().contains("GET user/info -> 403"));
            assertFalse(new File(AppDriver.app().getFilesDir(), "auth_info.json").exists());
            // After the logout the loading dialog is still showing and the header is back to the
            // login prompt.
            assertTrue(main.loadingDialog.isShowing());
            assertEquals("点击登录", main.meLayout.binding.nameText.getText().toString());
        } finally {
            driver.server.stop();
        }
    }
}
