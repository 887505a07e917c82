/*
 * Helpers shared by the map tests. start must come before findCar. It logs in through
 * AccountDriver, lets the looper run for 300 ms, then sets the device fix, and may revoke location
 * from the application. findCar puts the car's coordinates into the intent as strings and runs the
 * activity through setup, so the controller it returns already holds a resumed activity.
 */
package com.zaltelin.maps;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zaltelin.AppDriver;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.FindCarMapActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.android.controller.ActivityController;

/** What the map tests do beside AppDriver: the device at a place, and the car-finding map (no screen of this build opens it). */
public class Maps {

    /** The app started to the main screen, then the device at Heze railway station, location still granted or not. */
    public static MainActivity start(AppDriver driver, boolean granted) throws Exception {
        MainActivity main = AccountDriver.start(driver);
        AppDriver.idle(300);
        AppDriver.setLocation(35.2343, 115.4796, "371702", "菏泽", "火车站");
        if (!granted) {
            // Denial comes after the fix is set, so the device has a position that the app is not
            // allowed to read.
            shadowOf(AppDriver.app()).denyPermissions(AppDriver.LOCATION);
        }
        return main;
    }

    /** Runs the main looper with the clock (bindings rebind on a frame) until the condition holds; false after 10 s. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. Each pass moves the looper clock on by 20 ms and then
        // sleeps 10 ms of real time, so the wait is bounded by real time however far the looper
        // clock runs.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep gives work on other threads time to post back before the next check.
            Thread.sleep(10);
        }
        return false;
    }

    /** The car-finding map for a car parked at the point, as a parking record would open it. */
    public static ActivityController<FindCarMapActivity> findCar(String lat, String lon, String spotNo) {
        Intent intent = new Intent(AppDriver.app(), FindCarMapActivity.class)
                .putExtra("lat", lat).putExtra("lon", lon).putExtra("spotNo", spotNo);
        return Robolectric.buildActivity(FindCarMapActivity.class, intent).setup();
    }
}
