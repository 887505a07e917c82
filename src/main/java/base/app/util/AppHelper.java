/*
 * Forwards the event name and context unchanged to AppUtils.onEvent, adding nothing of its own.
 */
package base.app.util;

import android.content.Context;

import core.app.util.AppUtils;

/** The month card hub's event log: the app's tracked events. */
public class AppHelper {
    public static void logEvent(Context context, String event) {
        AppUtils.onEvent(context, event);
    }
}
