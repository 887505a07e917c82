/*
 * Robolectric test driver. The constructor clears the cached WorkManager and starts the local
 * ParkingServer. Static helpers set the location, run the main looper, answer permission requests
 * and walk a first start into the main screen. Each test creates one driver and must stop its
 * server, because the next driver binds the same port.
 */
package com.zaltelin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.impl.WorkManagerImpl;

import com.zaltelin.boot.BootActivity;
import com.zaltelin.ui.MainActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ParkingServer;

/** Drives the app the way a user does, against the server replacement, for tests and the start command. */
public class AppDriver {

    /**
     * Both location permissions, in the order answerPermissions reports them.
     */
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public final ParkingServer server;

    public AppDriver() throws Exception {
        forgetWorkManager();
        // A fixed port: ColdStartTest's launch link names 18080, so two drivers cannot run at
        // once.
        server = ParkingServer.start(18080);
    }

    /** The WorkManager of an earlier test's application must not serve this one. */
    private static void forgetWorkManager() throws Exception {
        // Clears WorkManagerImpl's private static default instance by reflection, so the next
        // WorkManager lookup builds one for the current test application.
        Field field = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sets the device's location fix (the location stand-in reads it) with its place. */
    public static void setLocation(double lat, double lon, String adCode, String city, String address) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("adCode", adCode);
        extras.putString("city", city);
        extras.putString("address", address);
        location.setExtras(extras);
        // Both calls are needed: the provider is switched on, and the location becomes its last
        // known one.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Runs the main looper for a while, so replies from the server and workers arrive. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The loop is a do-while, so the looper runs at least once even for 0 ms.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets server and worker threads post their replies before the next
            // idle.
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until the condition holds; false after the timeout. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        // The condition is checked after each idle; with a timeout of 0 it is never checked, and
        // false is returned.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** The user answers the system's permission request with the given grant. */
    public static void answerPermissions(Activity activity, int requestCode, boolean grant) {
        if (grant) {
            // The shadow application's permissions change first, so a permission check made from
            // the result handler agrees with the answer.
            shadowOf(app()).grantPermissions(LOCATION);
        } else {
            shadowOf(app()).denyPermissions(LOCATION);
        }
        // 0 and -1 are Android's PERMISSION_GRANTED and PERMISSION_DENIED, one for each LOCATION
        // entry.
        int result = grant ? 0 : -1;
        activity.onRequestPermissionsResult(requestCode, LOCATION, new int[]{result, result});
    }

    /** A first start: agree to the privacy dialog and grant location; returns when the guide shows. */
    public BootActivity agreeAndGrant() throws InterruptedException {
        final BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.confirm_dialog_ok).performClick();
        idle(50);
        // Request code 2 is the code BootActivity uses for location, as ColdStartTest checks.
        answerPermissions(boot, 2, true);
        // The wait's outcome is ignored; after 20 s the screen is returned even if the guide never
        // showed.
        idleUntil(() -> boot.viewPager.getVisibility() == View.VISIBLE, 20000);
        return boot;
    }

    /** Pages to the guide's last page and taps start; returns the main screen it opens. */
    public static MainActivity tapStart(BootActivity boot) throws InterruptedException {
        boot.viewPager.setCurrentItem(boot.viewPager.getAdapter().getCount() - 1);
        idle(50);
        // Clicks every visible start button among the pager's children, since the button is looked
        // up page by page.
        for (int i = 0; i < boot.viewPager.getChildCount(); i++) {
            View start = boot.viewPager.getChildAt(i).findViewById(R.id.boot_start_button);
            if (start != null && start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }
        idle(50);
        return openStarted(boot, MainActivity.class);
    }

    /** Builds the activity of the given class that the screen started last (a screen opening another). */
    public static <T extends Activity> T openStarted(Activity from, Class<T> type) {
        Intent intent;
        Intent found = null;
        // Draining the queue keeps the last matching intent and consumes all the others, so later
        // checks on this screen see none of them.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                found = intent;
            }
        }
        if (found == null) {
            // Starts made through the application context, for example with a new-task flag, land
            // in the application's queue instead.
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found = intent;
                }
            }
        }
        // null when no such start was found; otherwise a fresh activity built from that intent and
        // taken through setup.
        return found == null ? null : Robolectric.buildActivity(type, found).setup().get();
    }

    /** The texts a person sees on the view and below it. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        // Each text ends with a newline; trim drops the last one, and an empty result means no
        // visible text.
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that isn't VISIBLE hides its whole subtree, whether it is INVISIBLE or GONE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
