/*
 * Drives a cold start with the location service off through to a successful locate, checking Home,
 * the prompt and the settings intent at each step. AppDriver supplies the fake server, the fake
 * fix and the idling, and MainDriver flips the location service. gpsPrompts picks this prompt out
 * of every dialog shown so far.
 */
package com.zaltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;

import com.zaltelin.ui.MainActivity;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: with the device's location service off the fix fails: Home says so with an empty list and
 * the main screen offers the location settings ("去开启") or tells why ("取消"); once it is on, a
 * new locate fills Home.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsOffTest {

    @Test
    public void locationOffPromptsForSettingsUntilTurnedOn() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.server.world.addCity("371700", "菏泽", "371702");
            driver.server.world.addParking("371700", "中华路停车场", "中华路1号", 35.2400, 115.4800, 100, 20);
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
            // Switched off before the start, so the very first locate the main screen runs already
            // fails.
            MainDriver.setLocationOn(false);
            MainActivity main = AppDriver.tapStart(driver.agreeAndGrant());
            AppDriver.idle(200);

            // the failed fix: Home shows it with an empty list, the prompt offers the settings
            assertEquals("定位失败", main.homeLayout.binding.locationText.getText().toString());
            assertEquals(View.VISIBLE, main.homeLayout.parkingSpotsLayout.binding.emptyLayout.getVisibility());
            // gpsPrompts keeps dismissed prompts too, so the count only grows: 1 here, 2 after the
            // second locate, and still 2 at the end, which shows that no new prompt comes once the
            // service is on.
            assertEquals(1, gpsPrompts().size());
            AgreementOverTimeDialog prompt = gpsPrompts().get(0);
            assertTrue(prompt.isShowing());
            prompt.findViewById(R.id.dialog_confirm).performClick();
            assertFalse(prompt.isShowing());
            // The intent is read off the activity's shadow, because nothing really opens in the
            // test.
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

            // still off: locating again prompts again; 取消 tells why the fix failed
            main.homeLayout.binding.locateButton.performClick();
            AppDriver.idle(100);
            assertEquals(2, gpsPrompts().size());
            AgreementOverTimeDialog again = gpsPrompts().get(1);
            again.findViewById(R.id.dialog_cancel).performClick();
            // The toast joins the failure text with the reason the location layer reported.
            assertEquals("定位失败：no location provider enabled", ShadowToast.getTextOfLatestToast());
            assertEquals("定位失败", main.homeLayout.binding.locationText.getText().toString());

            // turned on: locating again finds the place and the parkings, without a prompt
            MainDriver.setLocationOn(true);
            main.homeLayout.binding.locateButton.performClick();
            // The visible list marks a finished search, and the ten-second bound makes a hang fail
            // rather than block.
            assertTrue(AppDriver.idleUntil(() -> main.homeLayout.parkingSpotsLayout.recyclerView.getVisibility() == View.VISIBLE, 10000));
            assertEquals("中华路3号", main.homeLayout.binding.locationText.getText().toString());
            // 0.001° of latitude is about 111 m, and 0.001° of longitude at 35.24° is about 91 m,
            // so the distance is sqrt(111² + 91²) ≈ 144 m.
            assertTrue(AppDriver.visibleTexts(main.homeLayout.parkingSpotsLayout).startsWith("中华路停车场\n144m"));
            assertEquals(2, gpsPrompts().size());
        } finally {
            driver.server.stop();
        }
    }

    /**
     * Matches on the message text, not the class alone, so only this prompt counts even if other
     * dialogs of the same class were shown.
     */
    private static List<AgreementOverTimeDialog> gpsPrompts() {
        List<AgreementOverTimeDialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AgreementOverTimeDialog
                    && "定位失败，请打开手机的定位服务后重试".equals(((AgreementOverTimeDialog) dialog).message)) {
                found.add((AgreementOverTimeDialog) dialog);
            }
        }
        return found;
    }
}
