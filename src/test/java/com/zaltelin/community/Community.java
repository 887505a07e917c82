/*
 * Helpers the community tests share. They start the app in one city, with or without an SMS login,
 * build a screen straight from an intent, and lay a RecyclerView out at a fixed size to tap or
 * read its rows. idleUntil advances Robolectric's main looper in 20 ms steps and sleeps 10 ms of
 * real time between checks. That lets both posted work and background threads run, and its limit
 * is counted in wall-clock time.
 */
package com.zaltelin.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.AppDriver;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.World;

/** What the community tests do as a user beside AppDriver: start the app, open a screen its opener would, tap rows. */
public class Community {

    /** A first start through the boot flow to the main screen (city 371700 菏泽). */
    public static MainActivity startApp(AppDriver driver) throws Exception {
        driver.server.world.addCity("371700", "菏泽", "371702");
        AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
        return AppDriver.tapStart(driver.agreeAndGrant());
    }

    /** A first start, then the user logs in by SMS code through the app's login screen (opened from Me). */
    public static MainActivity startLoggedIn(AppDriver driver, World.User user) throws Exception {
        // The user must already exist in the world; only its mobile is used for the login.
        MainActivity main = AccountDriver.start(driver);
        AccountDriver.logIn(driver, AccountDriver.openLogin(main), user.mobile);
        return main;
    }

    /** Opens a screen with the intent its opener (not in this build) would send. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setClass replaces any component in the intent with this app and type, and setup runs the
        // activity through create, start and resume.
        return Robolectric.buildActivity(type, intent.setClass(AppDriver.app(), type)).setup();
    }

    /** Lays the list out and taps its row at the position. */
    public static void tapRow(RecyclerView list, int position) {
        // A RecyclerView has view holders only after layout. 1080×4000 exactly bounds which rows
        // get one; a row outside that height has no holder, and the tap would throw a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts of a list's rows as laid out. */
    public static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return AppDriver.visibleTexts(list);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class name of the next screen the activity starts (waits for it; null if none comes). */
    public static String nextScreen(Activity from) throws InterruptedException {
        // The one-element array lets the lambda store the intent it finds.
        Intent[] found = new Intent[1];
        // The wait's result is ignored: after 5 s with no start, found stays null and null is
        // returned.
        idleUntil(() -> (found[0] = started(from)) != null, 5000);
        return found[0] == null ? null : found[0].getComponent().getClassName();
    }

    /** The intent of the last screen the activity started. */
    public static Intent started(Activity from) {
        // Starts made by the activity are checked first, then those made through the application
        // context.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    /** Idles (the clock running, so the refresh layout's animations play) until the condition holds; false after 10 s. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        return idleUntil(condition, 10000);
    }

    public static boolean idleUntil(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is in real time, while each step moves the looper's clock 20 ms, so looper
        // time and wall time can drift apart.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    static ViewGroup root(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }
}
