/*
 * Walks the refused-permission path of the car-finding map as one ordered sequence. A refusal
 * raises a confirm dialog that leads to the app's system settings. A resume while the same
 * activity lives must not request the permission again. A grant made in the system then lets
 * location start on the next resume. Finally a fresh map with the location service off falls back
 * to a default camera target with a failure toast. Each step uses the state the previous one left,
 * so the steps cannot be reordered.
 */
package com.zaltelin.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.zaltelin.AppDriver;
import com.zaltelin.MainDriver;
import com.zaltelin.R;
import com.zaltelin.ui.FindCarMapActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the location permission refused on the base map: the settings dialog, asked once, and a failed fix. */
@RunWith(RobolectricTestRunner.class)
public class LocationRefusedTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void refusedLocationAsksForSettingsOnceAndFailsToDefault() throws Exception {
        driver = new AppDriver();
        Maps.start(driver, false);
        ActivityController<FindCarMapActivity> controller = Maps.findCar("35.2443", "115.4946", "B-12");
        FindCarMapActivity map = controller.get();
        // Refuses the pending request on this map; the confirm dialog read next is the one this
        // refusal raises.
        AppDriver.answerPermissions(map, 1, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.confirm_dialog_message)).getText().toString().contains("定位权限"));
        dialog.findViewById(R.id.confirm_dialog_ok).performClick();
        Intent settings = shadowOf(map).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(map.permissionRejected);
        // back from the settings: not asked again while this map lives
        Object asked = shadowOf(map).getLastRequestedPermission();
        controller.pause().resume();
        assertSame(asked, shadowOf(map).getLastRequestedPermission());
        // granted there after all: back on the map, location starts
        shadowOf(AppDriver.app()).grantPermissions(AppDriver.LOCATION);
        // Location starts, and status reaches 2, only when the activity resumes while the
        // permission is granted.
        controller.pause().resume();
        assertTrue(AppDriver.idleUntil(() -> map.locationFragment.status == 2, 5000));
        assertEquals(35.2343, map.ufoMarker.getPosition().latitude, 1e-6);
        // a new map with the permission but the location service off: the default place with a toast
        MainDriver.setLocationOn(false);
        FindCarMapActivity again = Maps.findCar("35.2443", "115.4946", "B-12").get();
        assertTrue(AppDriver.idleUntil(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, again.locationFragment.status);
        // The default target 35.234309 differs from the device fix 35.2343 by 0.000009, which is
        // more than the 1e-6 tolerance, so a stray fix would fail here.
        assertEquals(35.234309, again.aMap.getCameraPosition().target.latitude, 1e-6);
    }
}
