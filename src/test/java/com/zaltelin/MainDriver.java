/*
 * Helpers the main-screen tests call before and during a run. They move the fake fix so the
 * running location updates see it, switch the location service and both providers, write a saved
 * login before the app starts, and replay the start button with the push service created by hand.
 * Each reaches the app through AppDriver.app() and Robolectric shadows.
 */
package com.zaltelin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.zaltelin.boot.BootActivity;
import com.zaltelin.services.PushService;
import com.zaltelin.ui.MainActivity;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import server.World;

/** What the main-screen tests do as a user beside AppDriver: move the device, keep a saved login. */
public class MainDriver {

    /** The device moves to a new fix at a named place (POI); the app's running location gets it. */
    public static void moveTo(double lat, double lon, String adCode, String city, String address, String poiName) {
        LocationManager manager = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        // Read before AppDriver.setLocation replaces the last known fix, so the new fix can be
        // timed from the old one.
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        AppDriver.setLocation(lat, lon, adCode, city, address);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        fix.getExtras().putString("poiName", poiName);
        // a minute after the last fix, past the minimum interval of the location updates
        fix.setTime(last.getTime() + 60000);
        // Both clocks move by one minute: 60 000 ms of wall time and 60 000 000 000 ns of elapsed
        // realtime.
        fix.setElapsedRealtimeNanos(last.getElapsedRealtimeNanos() + 60_000_000_000L);
        shadowOf(manager).simulateLocation(fix);
    }

    /** Turns the device's location service off or on. */
    public static void setLocationOn(boolean on) {
        LocationManager manager = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(on);
        // Both providers follow the service switch, so no provider keeps answering while the
        // service is off.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** A login an earlier run saved: <filesDir>/auth_info.json as the login writes it, for AccountManager to restore. */
    public static void saveLogin(World.User user) throws Exception {
        JSONObject auth = new JSONObject();
        auth.put("uu_access_token", user.access_token);
        auth.put("uu_refresh_token", "refresh-" + user.user_id);
        auth.put("uu_token_expiresin", 7200);
        auth.put("mobile", user.mobile);
        auth.put("uu_userid", user.user_id);
        // It has to be written before the start so that the restore finds it.
        try (FileWriter out = new FileWriter(new File(AppDriver.app().getFilesDir(), "auth_info.json"))) {
            out.write(auth.toString());
        }
    }

    /** As AppDriver.tapStart, with the push service the start button starts created before the main screen opens. */
    public static MainActivity tapStartWithPush(BootActivity boot) throws Exception {
        // Moves the pager to its last page. The loop then clicks whichever child has the start
        // button visible, and the null check skips children that have no button.
        boot.viewPager.setCurrentItem(boot.viewPager.getAdapter().getCount() - 1);
        AppDriver.idle(50);
        for (int i = 0; i < boot.viewPager.getChildCount(); i++) {
            View start = boot.viewPager.getChildAt(i).findViewById(R.id.boot_start_button);
            if (start != null && start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }
        // Robolectric records a started service without running it. So PushService is built from
        // the recorded intent and created here, before the main screen is opened.
        Intent service = shadowOf(AppDriver.app()).getNextStartedService();
        Robolectric.buildService(PushService.class, service).create();
        AppDriver.idle(50);
        return AppDriver.openStarted(boot, MainActivity.class);
    }
}
