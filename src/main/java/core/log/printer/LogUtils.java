/*
 * Writes every message at info level under one fixed tag.
 */
package core.log.printer;

import android.util.Log;

/**
 * The app's log output.
 */
public class LogUtils {

    private static final String TAG = "zaltelin";

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
