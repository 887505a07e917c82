/*
 * release ends only LocationProvider's follow updates and ignores its context; one-shot requests
 * run on to their first result. exitApp finishes this screen and those below it in its task.
 */
package lib.support.tools.exit;

import android.app.Activity;
import android.content.Context;

import lib.core.location.LocationProvider;

/**
 * Leaving the app from the main screen: release stops what runs for the screens (the location
 * updates), exitApp closes every screen of the app's task.
 */
public class AppExitHelper {

    public static void release(Context context) {
        LocationProvider.stopLocation();
    }

    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }
}
