/*
 * Helpers the map-service tests share on top of AppDriver: logging in through the app's own
 * screens, opening an activity directly, driving its lifecycle, reading laid-out list rows,
 * registering pay apps and waiting on the main looper. open and controller record each
 * ActivityController in a static map keyed by the activity, and comeBack and restart look the
 * controller up there. They therefore only work on activities built by those two methods. started
 * consumes the intents that screens launched, so each one can be read only once.
 */
package com.zaltelin.mapsvc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.AppDriver;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.World;

/** What the map-service tests do as a user beside AppDriver: log in through the app, open a screen, read list rows. */
public class MapSvc {

    /** A first start to the main screen, then the SMS login opened from Me. */
    public static MainActivity startLoggedIn(AppDriver driver, World.User user) throws Exception {
        MainActivity main = AccountDriver.start(driver);
        AccountDriver.logIn(driver, AccountDriver.openLogin(main), user.mobile);
        return main;
    }

    /** Opens a screen with the intent its opener (not in this build) would send. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass points the given intent at the requested class inside the app, so callers pass
        // only extras; setup runs create, start and resume before the activity is returned.
        return keep(Robolectric.buildActivity(type, intent.setClass(AppDriver.app(), type)).setup()).get();
    }

    /**
     * Static and never cleared, so entries from earlier tests stay in it; for an activity absent
     * from it, get returns null and comeBack or restart throw.
     */
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS = new java.util.HashMap<>();

    private static <T extends Activity> org.robolectric.android.controller.ActivityController<T> keep(
            org.robolectric.android.controller.ActivityController<T> controller) {
        CONTROLLERS.put(controller.get(), controller);
        return controller;
    }

    /** The user leaves the screen (another screen or app covers it) and comes back to it. */
    public static void comeBack(Activity activity) {
        // Pause then resume with no stop is what a screen covered only for a while goes through,
        // so onResume work runs again.
        CONTROLLERS.get(activity).pause().resume();
    }

    /** As comeBack, the screen stopped in between. */
    public static void restart(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().start().resume();
    }

    /** Builds the screen of the given class that the screen started last, as a controller. */
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> controller(Activity from, Class<T> type) {
        Intent intent;
        // Each call to started removes one intent, so intents for other classes are discarded
        // along the way; null comes back once none remain.
        while ((intent = started(from)) != null) {
            // An intent with no component, such as an implicit view intent, counts as a mismatch.
            if (type.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
                return keep(Robolectric.buildActivity(type, intent).setup());
            }
        }
        return null;
    }

    /** The texts of a list's rows as laid out. */
    public static String rows(RecyclerView list) {
        // An exact 1080 by 4000 pixel measure and layout make the RecyclerView bind the rows that
        // fit, so their texts and view holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return AppDriver.visibleTexts(list);
    }

    /** "Installs" the pay apps (the billing stand-in, which answers unpaid): their link schemes open it. */
    public static void installPayApps() {
        // Both schemes go in one ACTION_VIEW filter with the default category, which an implicit
        // startActivity needs to resolve to billing.PayAppActivity.
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("weixin");
        filter.addDataScheme("alipays");
        android.content.ComponentName app = new android.content.ComponentName(AppDriver.app(), billing.PayAppActivity.class);
        // The activity has to be known to the package manager before a filter can be attached to
        // it.
        shadowOf(AppDriver.app().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(AppDriver.app().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** The intent of the last screen the activity started, or null. */
    public static Intent started(Activity from) {
        // Looks first at what this activity started, then at starts made through the application
        // context; whichever call returns an intent removes it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    /** Idles with the clock running (the refresh layout animates) until the condition holds; false after 10 s. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall time. Each round, idleFor advances the looper clock by 20 ms so
        // delayed posts and animations run, and the 10 ms sleep gives other threads, such as
        // server calls, real time. The condition is only checked after one idle, so even a
        // condition that already holds costs one round.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
