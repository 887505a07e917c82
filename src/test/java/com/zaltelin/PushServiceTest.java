/*
 * Writes a login with both account and push tokens, runs the start button and creates the push
 * service by hand. It then follows the account through a connectivity broadcast, a service start,
 * the network dropping and returning, a logout and the service's destruction. AccountState.status
 * reads 1 for online, 2 for offline and 0 for logged out. The push token equals the push session's
 * access token while logged in and becomes empty after logout. setNetwork changes the shadowed
 * connectivity and broadcasts it.
 */
package com.zaltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.boot.BootActivity;
import com.zaltelin.receiver.NetReceiver;
import com.zaltelin.services.PushService;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import core.app.account.state.AccountState;
import core.app.util.AppUtils;
import core.sdk.auth.model.session.AccountSession;
import core.sdk.auth.model.session.HtSession;
import core.sdk.push.state.PushState;
import server.World;

/** Job 4: the push service the start opens (NetReceiver, push kept going) and the account's online / offline / logged-out state. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void pushServiceKeepsPushAndAccountFollowsNetworkAndLogout() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.server.world.addCity("371700", "菏泽", "371702");
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
            World.User user = driver.server.world.addUser("13800000003");
            // Written before the start so both sessions are restored from it. The same File is
            // later checked to be gone after logout.
            File authInfo = new File(AppDriver.app().getFilesDir(), "auth_info.json");
            try (FileWriter out = new FileWriter(authInfo)) {
                out.write(new JSONObject().put("uu_userid", user.user_id).put("uu_access_token", user.access_token)
                        .put("ht_userid", "ht-" + user.user_id).put("ht_access_token", "ht-" + user.access_token).toString());
            }

            // the start's start button starts the push service
            BootActivity boot = driver.agreeAndGrant();
            // The pager is set to page 1, where the loop finds the start button visible.
            boot.viewPager.setCurrentItem(1);
            AppDriver.idle(50);
            for (int i = 0; i < boot.viewPager.getChildCount(); i++) {
                View start = boot.viewPager.getChildAt(i).findViewById(R.id.boot_start_button);
                if (start.getVisibility() == View.VISIBLE) {
                    start.performClick();
                }
            }
            // A started service is only recorded, so PushService is built from the recorded intent
            // and created here. From then on NetReceiver is registered.
            ServiceController<PushService> service = Robolectric.buildService(PushService.class,
                    shadowOf(boot).getNextStartedService()).create();

            // signed in with the network up: online; NetReceiver listens to connectivity
            assertEquals(1, AccountState.status);
            assertTrue(netReceiverRegistered());
            // a connectivity broadcast with the network up (re)starts push, which binds the account
            assertFalse(PushState.getInstance().registered);
            AppDriver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppDriver.idle(50);
            assertTrue(AppUtils.pushInitialized);
            assertEquals(HtSession.getInstance().accessToken, PushState.getInstance().token);

            // each start of the service schedules the next one a minute later
            long now = System.currentTimeMillis();
            service.startCommand(0, 1);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
            // The alarm must fall 60 000 ms after now, within 5 000 ms. A trigger at now + 61 200
            // passes (1 200 off); one at now + 66 000 fails.
            assertTrue(Math.abs(alarm.triggerAtTime - now - 60000) < 5000);
            // The alarm's PendingIntent targets PushService itself, so every start schedules the
            // next one.
            assertEquals(PushService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

            // network lost: offline (2) but still signed in; back: online (1)
            setNetwork(false);
            assertEquals(2, AccountState.status);
            // Losing the network changes only the status; the login is kept.
            assertTrue(AccountManager.getInstance().isLoggedIn());
            setNetwork(true);
            assertEquals(1, AccountState.status);

            // logout: logged out (0), push unbound, the kept login forgotten; network changes then ignored
            AccountManager.getInstance().logout();
            assertEquals(0, AccountState.status);
            assertEquals("", PushState.getInstance().token);
            assertNull(AccountSession.getInstance().userId);
            assertFalse(authInfo.exists());
            // After logout a network change leaves the status at 0.
            setNetwork(false);
            assertEquals(0, AccountState.status);

            service.destroy();
            // Destroying the service unregisters NetReceiver.
            assertFalse(netReceiverRegistered());
        } finally {
            driver.server.stop();
        }
    }

    private static boolean netReceiverRegistered() {
        // Counts only a NetReceiver whose filter carries the connectivity action.
        return shadowOf(AppDriver.app()).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof NetReceiver
                && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The device's mobile network goes up or down, and the system says so. */
    private static void setNetwork(boolean up) throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info);
        // When the network is down the active network is set to null, the way the system reports
        // no connection, and the broadcast tells receivers to read it again.
        shadowOf(manager).setActiveNetworkInfo(up ? info : null);
        AppDriver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle(50);
    }
}
