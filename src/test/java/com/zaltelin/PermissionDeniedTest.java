/*
 * Takes the location permission away after a first good fix, then refuses two requests for it. The
 * Home refusal allows a later ask; the Park refusal is for good. Each page must show its failure,
 * and only the refusal for good leads to the app-settings prompt. A grant then lets Park's locate
 * button fill the map. settingsPrompts finds that prompt by its title.
 */
package com.zaltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;

import com.zaltelin.ui.MainActivity;

import core.parking.ui.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 5: the location permission taken back (in the system settings) and refused when the main
 * screen asks again: Home and Park show the failure; a refusal for good also leads to the app's
 * settings; granted again, locating fills the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionDeniedTest {

    @Test
    public void refusedLocationShowsFailureAndLeadsToSettings() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.server.world.addCity("371700", "菏泽", "371702");
            driver.server.world.addParking("371700", "中华路停车场", "中华路1号", 35.2400, 115.4800, 100, 20);
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
            MainActivity main = AppDriver.tapStart(driver.agreeAndGrant());
            assertTrue(AppDriver.idleUntil(() -> "中华路3号".contentEquals(main.homeLayout.binding.locationText.getText()), 10000));
            // Taken away only after Home shows the first fix, so the next locate has to ask again.
            shadowOf(AppDriver.app()).denyPermissions(AppDriver.LOCATION);

            // Home: locating asks again; refused (may ask later): the failure and an empty list, no settings prompt
            for (String permission : AppDriver.LOCATION) {
                // A rationale of true means the user can still be asked later, so the refusal
                // below shows only the failure and no settings prompt.
                shadowOf(AppDriver.app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
            }
            main.homeLayout.binding.locateButton.performClick();
            // The locate asks with request code 1, and answerPermissions refuses that same
            // request.
            assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
            AppDriver.answerPermissions(main, 1, false);
            AppDriver.idle(100);
            assertEquals("定位失败", main.homeLayout.binding.locationText.getText().toString());
            assertEquals(View.VISIBLE, main.homeLayout.parkingSpotsLayout.binding.emptyLayout.getVisibility());
            // The denial is also kept on the activity; the grant at the end clears it again.
            assertTrue(main.locationPermissionDenied);
            assertTrue(settingsPrompts().isEmpty());

            // Park: refused for good: the map's failure text and the prompt that opens the app's settings
            for (String permission : AppDriver.LOCATION) {
                // A rationale of false marks the refusal as final, which makes the next refusal
                // open the settings prompt.
                shadowOf(AppDriver.app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
            }
            // Opening Park asks for the permission by itself, so the test only has to answer
            // request 1.
            main.parkRadioButton.performClick();
            AppDriver.idle(50);
            AppDriver.answerPermissions(main, 1, false);
            AppDriver.idle(100);
            assertEquals("定位失败，点击右下角重新定位", main.parkingLayout.addressText.getText().toString());
            assertEquals("无法获取位置，暂不能查找附近停车场", main.parkingLayout.infoText.getText().toString());
            // Without a fix there are no markers, not even the user's own.
            assertTrue(main.parkingLayout.map.getMapScreenMarkers().isEmpty());
            assertEquals(1, settingsPrompts().size());
            ConfirmDialog prompt = settingsPrompts().get(0);
            assertEquals("需要定位权限才能正常使用，请在设置中开启。", prompt.message.toString());
            prompt.findViewById(R.id.confirm_dialog_ok).performClick();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

            // granted in the settings: the locate button fills the map
            shadowOf(AppDriver.app()).grantPermissions(AppDriver.LOCATION);
            // Once granted, locating finds the one parking within 5 km: the one at 144 m.
            main.parkingLayout.locateButton.performClick();
            assertTrue(AppDriver.idleUntil(() -> main.parkingLayout.parks.size() == 1, 10000));
            assertEquals("附近有1个停车场，点击地图上的停车场查看", main.parkingLayout.infoText.getText().toString());
            assertTrue(!main.locationPermissionDenied);
        } finally {
            driver.server.stop();
        }
    }

    /**
     * ShadowDialog keeps every dialog shown, dismissed ones too, so a count of 1 means the prompt
     * appeared exactly once.
     */
    private static List<ConfirmDialog> settingsPrompts() {
        List<ConfirmDialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmDialog && "权限申请".equals(((ConfirmDialog) dialog).title)) {
                found.add((ConfirmDialog) dialog);
            }
        }
        return found;
    }
}
