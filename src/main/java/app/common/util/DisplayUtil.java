/*
 * Adds the screen height in pixels, taken from the context's display metrics, to AppUtils' helpers
 * for sizing the scan overlay.
 */
package app.common.util;

import android.content.Context;

import core.app.util.AppUtils;

/**
 * Screen sizes for the scan overlay (dp conversion is AppUtils').
 */
public class DisplayUtil extends AppUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
