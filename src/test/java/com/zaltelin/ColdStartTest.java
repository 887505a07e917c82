/*
 * Robolectric test of one cold start. A first BootActivity is refused at the privacy dialog. A
 * second one, opened by a link, is agreed to and granted location, then followed through the
 * start-up work, the two-page guide and the start button into MainActivity. The local server's
 * request log shows what the start-up work fetched.
 */
package com.zaltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.work.WorkInfo;

import com.app.launch.AppLauncher;
import com.zaltelin.boot.BootActivity;
import com.zaltelin.services.PushService;
import com.zaltelin.ui.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the cold start through BootActivity, from the privacy dialog to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ColdStartTest {

    @Test
    public void refusingLeavesAgreeingRunsStartUpGuideAndOpensMain() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.server.world.addCity("371700", "菏泽", "371702");
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");

            // the privacy dialog comes first; refusing it leaves without asking or starting anything
            BootActivity refused = Robolectric.buildActivity(BootActivity.class).setup().get();
            Dialog privacy = ShadowDialog.getLatestDialog();
            assertTrue(privacy.isShowing());
            privacy.findViewById(R.id.confirm_dialog_cancel).performClick();
            AppDriver.idle(200);
            assertTrue(refused.isFinishing());
            assertNull(shadowOf(refused).getLastRequestedPermission());
            // An empty server log shows that no request went out before consent.
            assertTrue(driver.server.log().isEmpty());

            // opened again by a link: agreeing asks for location (code 2)
            Uri link = Uri.parse("zaltelin://open?url=http%3A%2F%2F127.0.0.1%3A18080%2Fnews");
            // The second start carries an ACTION_VIEW intent whose data is the link, later
            // expected on the main intent.
            BootActivity boot = Robolectric.buildActivity(BootActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
            // A short idle lets the permission request follow the click.
            AppDriver.idle(50);
            ShadowActivity.PermissionsRequest request = shadowOf(boot).getLastRequestedPermission();
            assertEquals(2, request.requestCode);
            assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

            // granting runs the start-up work, which asks the server for its settings and cities
            AppDriver.answerPermissions(boot, 2, true);
            // Waits up to 20 s for both the guide and the cities request; the config request is
            // checked only once this holds.
            assertTrue(AppDriver.idleUntil(() -> boot.viewPager.getVisibility() == View.VISIBLE
                    && driver.server.log().contains("GET cities -> 200"), 20000));
            assertTrue(driver.server.log().contains("GET startup/config -> 200"));
            // All start-up work is one unique work chain; the test expects 9 items, each
            // SUCCEEDED, and names a failing item by its tags.
            List<WorkInfo> work = AppLauncher.getWorkManager(AppDriver.app()).getWorkInfosForUniqueWork(AppLauncher.WORK_NAME).get();
            assertEquals(9, work.size());
            for (WorkInfo info : work) {
                assertEquals(info.getTags().toString(), WorkInfo.State.SUCCEEDED, info.getState());
            }

            // two guide pages, the indicator follows the pager
            assertEquals(2, boot.viewPager.getAdapter().getCount());
            assertEquals(View.VISIBLE, boot.indicator.getVisibility());
            assertEquals(2, boot.indicator.pageCount);
            // Turning the pager to page 1 must move the indicator too.
            boot.viewPager.setCurrentItem(1);
            AppDriver.idle(50);
            assertEquals(1, boot.indicator.currentPosition);

            // start on the last page: push service, then the main screen with the launch link
            View start = null;
            // The last visible start button among the pager's children is kept; if none shows,
            // start stays null and the click throws, failing the test.
            for (int i = 0; i < boot.viewPager.getChildCount(); i++) {
                View button = boot.viewPager.getChildAt(i).findViewById(R.id.boot_start_button);
                if (button.getVisibility() == View.VISIBLE) {
                    start = button;
                }
            }
            start.performClick();
            AppDriver.idle(50);
            // The click starts PushService as a service and MainActivity as an activity;
            // Robolectric keeps these in separate queues.
            assertEquals(PushService.class.getName(), shadowOf(boot).getNextStartedService().getComponent().getClassName());
            Intent main = shadowOf(boot).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // The launch link is handed on as the main intent's data, and BootActivity then
            // finishes.
            assertEquals(link, main.getData());
            assertTrue(boot.isFinishing());
        } finally {
            driver.server.stop();
        }
    }
}
