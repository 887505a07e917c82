/*
 * Shared user steps for the home tests. city adds 菏泽 to the world and returns it, so a test can
 * set its switches before start reads them. start sets the device location and POI, then runs the
 * first launch into the main screen. logIn goes through the account driver and returns to the Home
 * tab. started and startedClass drain Robolectric's list of started screens and report the last
 * one.
 */
package com.zaltelin.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.MainActivity;

import server.World;

/** What the home tests do as a user beside AppDriver: start in 菏泽 with its home switches, log in, see started screens. */
public class Home {

    /** The city the tests start in; its switches are set before the start. */
    public static World.City city(AppDriver driver) {
        // The returned city's flags are read when the app starts, so tests must change them before
        // calling start.
        return driver.server.world.addCity("371700", "菏泽", "371702");
    }

    /** A first start into the main screen at 中华路3号 (POI 中华广场). */
    public static MainActivity start(AppDriver driver) throws Exception {
        AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
        // The POI name goes into the extras of the last known GPS location; the header test shows
        // that the header displays it instead of the address.
        AppDriver.app().getSystemService(android.location.LocationManager.class)
                .getLastKnownLocation("gps").getExtras().putString("poiName", "中华广场");
        MainActivity main = AppDriver.tapStart(driver.agreeAndGrant());
        // Lets the home screen's startup requests finish before the test looks at views.
        AppDriver.idle(300);
        return main;
    }

    public static void logIn(AppDriver driver, MainActivity main, String mobile) throws Exception {
        AccountDriver.logIn(driver, AccountDriver.openLogin(main), mobile);
        // Going back to the Home tab makes it reload for the logged-in user, for example the car
        // identity status check.
        main.homeRadioButton.performClick();
        AppDriver.idle(300);
    }

    /** The screen the app started last (from any activity), or null; clears the started list. */
    public static Intent started() {
        Intent intent, last = null;
        // Each call removes one intent, so the loop empties the list and keeps only the last one;
        // earlier starts are lost, and the result is null when nothing was started.
        while ((intent = shadowOf(AppDriver.app()).getNextStartedActivity()) != null) {
            last = intent;
        }
        return last;
    }

    /** A tap on the banner's page at position. */
    public static void tapBanner(com.zaltelin.ui.widget.banner.Banner banner, int position) throws InterruptedException {
        // Calls the banner's page listener with the item directly, which is the same path a real
        // tap takes.
        banner.pageListener.onPageClick(position, banner.items.get(position));
        AppDriver.idle(100);
    }

    public static String startedClass() {
        Intent intent = started();
        // Returns null when no screen was started, or when the intent has no component to name.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }
}
