/** Stand-in for the Tencent XG push SDK configuration (a vendor push service that cannot be had here): keeps the debug switch. */
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tencent XG push SDK's configuration (a vendor push service that cannot be had
 * here): keeps the debug switch the app sets.
 */
public class XGPushConfig {

    private static volatile boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        // Here the switch only decides whether registerPush logs the token.
        debug = enable;
        Log.i("XGPush", "debug " + (enable ? "on" : "off") + " for " + context.getPackageName());
    }

    static boolean isDebug() {
        return debug;
    }
}
