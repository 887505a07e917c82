/*
 * Follows a second start after an earlier one cached the startup config with privacy agreed. The
 * boot screen then shows no privacy dialog and asks for location with request code 2. A refusal
 * leads through a dialog to the app's settings, and returning from settings asks again; a grant
 * runs start-up and opens the main screen. Last, a boot started by a link finishes in onCreate and
 * hands the link to MainActivity. Push must run before the second boot, and started activities are
 * cleared before the grant so the wait sees only the main screen.
 */
package com.zaltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.app.config.StartupConfigManager;
import com.zaltelin.boot.BootActivity;
import com.zaltelin.services.PushService;
import com.zaltelin.ui.MainActivity;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import core.app.util.AppUtils;
import server.World;

/** Job 3: later starts with the cached startup config: the location request, its settings round trip, the fast path. */
@RunWith(RobolectricTestRunner.class)
public class WarmStartTest {

    @Test
    public void cachedConfigAsksLocationThroughSettingsThenFastPath() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.server.world.addCity("371700", "菏泽", "371702");
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
            // a login kept from before whose token is gone: the user must log in again
            World.User user = driver.server.world.addUser("13800000001");
            // The file holds only the user id and mobile, with no access token, so the restored
            // login is not enough and needLogin becomes true.
            try (FileWriter out = new FileWriter(new File(AppDriver.app().getFilesDir(), "auth_info.json"))) {
                out.write(new JSONObject().put("uu_userid", user.user_id).put("mobile", user.mobile).toString());
            }

            // an earlier start: privacy agreed, start-up done (config cached), the user left at the guide
            BootActivity first = driver.agreeAndGrant();
            first.finish();
            assertTrue(StartupConfigManager.getInstance().startupConfig.privacyAgreed);
            assertTrue(AppUtils.needLogin);
            // push runs; it drops the login without a token
            Robolectric.buildService(PushService.class).create().startCommand(0, 1);
            assertTrue(AppUtils.pushInitialized);

            // next start, location revoked meanwhile: no privacy dialog, location asked with code 2
            shadowOf(AppDriver.app()).denyPermissions(AppDriver.LOCATION);
            // The dialog count is taken before the boot; the same count afterwards means no
            // privacy dialog was shown.
            int dialogs = ShadowDialog.getShownDialogs().size();
            BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
            assertFalse("needLogin keeps the boot screen", boot.isFinishing());
            assertNull(boot.mPermissionChecker);
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
            ShadowActivity.PermissionsRequest asked = shadowOf(boot).getLastRequestedPermission();
            assertEquals(2, asked.requestCode);

            // refused: the dialog leads to the app's settings (code 2)
            AppDriver.answerPermissions(boot, 2, false);
            Dialog settingsDialog = ShadowDialog.getLatestDialog();
            assertTrue(settingsDialog.isShowing());
            String message = ((TextView) settingsDialog.findViewById(R.id.confirm_dialog_message)).getText().toString();
            assertTrue(message, message.contains("定位权限"));
            settingsDialog.findViewById(R.id.confirm_dialog_ok).performClick();
            ShadowActivity.IntentForResult settings = shadowOf(boot).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
            assertEquals(2, settings.requestCode);
            assertFalse(settingsDialog.isShowing());

            // back from the settings: asked again; granted, the start-up runs and opens the main screen
            shadowOf(boot).receiveResult(settings.intent, 0, null);
            ShadowActivity.PermissionsRequest again = shadowOf(boot).getLastRequestedPermission();
            assertNotSame(asked, again);
            assertEquals(2, again.requestCode);
            // Cleared here so the wait below is satisfied only by the main screen started after
            // the grant.
            shadowOf(AppDriver.app()).clearNextStartedActivities();
            AppDriver.answerPermissions(boot, 2, true);
            assertTrue(AppDriver.idleUntil(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null, 20000));
            // The guide pager stays hidden on this start.
            assertEquals(View.GONE, boot.viewPager.getVisibility());
            // Two startup-config requests are expected: one from the first start and one from this
            // one.
            assertEquals(2, driver.server.log().stream().filter(l -> l.startsWith("GET startup/config")).count());
            // Start-up starts PushService as well as the main screen. CLEAR_TASK on the main
            // screen's intent removes the boot screen from the task.
            assertEquals(PushService.class.getName(), shadowOf(AppDriver.app()).getNextStartedService().getComponent().getClassName());
            Intent main = shadowOf(AppDriver.app()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertFalse(AppUtils.needLogin);

            // the fast path: started by a link, the boot screen goes straight to the main screen
            Uri link = Uri.parse("zaltelin://open?url=x");
            // (finish() in onCreate: the platform goes straight to onDestroy, no onStart)
            BootActivity fast = Robolectric.buildActivity(BootActivity.class, new Intent(Intent.ACTION_VIEW, link)).create().get();
            assertTrue(fast.isFinishing());
            assertNull(shadowOf(fast).getLastRequestedPermission());
            Intent routed = shadowOf(AppDriver.app()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), routed.getComponent().getClassName());
            assertEquals(link, routed.getData());
        } finally {
            driver.server.stop();
        }
    }
}
