/** Stand-in for the tracking (usage report) agent SDK (its collector cannot be reached here): keeps reported events in memory and logs them. */
package com.tracking.report.agent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the tracking (usage report) agent SDK, whose collector cannot be reached here: it
 * keeps the reported events in memory and writes them to the log instead of uploading them.
 */
public class ReportAgent {

    private static final String TAG = "ReportAgent";

    private static Context appContext;

    private static final List<String> events = new ArrayList<>();

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        Log.i(TAG, "init " + appContext.getPackageName());
    }

    public static synchronized void reportBackPressed(Activity activity) {
        String event = "back_pressed:" + activity.getClass().getSimpleName() + "@" + System.currentTimeMillis();
        events.add(event);
        Log.i(TAG, event + (appContext == null ? " (agent not initialised)" : ""));
    }

    /** A named event (a page view or a user action). */
    public static synchronized void reportEvent(String name) {
        String event = name + "@" + System.currentTimeMillis();
        events.add(event);
        Log.i(TAG, event + (appContext == null ? " (agent not initialised)" : ""));
    }
}
