/*
 * Extends the shared helper class with string-resource toasts, drive-time text and a null-safe
 * collection check.
 */
package common.base.core.widget.util;

import android.content.Context;

import java.util.Collection;

/**
 * The common helpers (core.payment.common.support.util.CommonUtils) with what the route and
 * navigation screens add: toasts of a string resource, drive times and list checks.
 */
public class CommonUtils extends core.payment.common.support.util.CommonUtils {

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /** A drive time in seconds: "1小时5分钟" or "12分钟" (at least 1 minute). */
    public static String formatTime(int seconds) {
        // Rounds seconds up to whole minutes with a floor of 1: 0 s gives 1 minute, 61 s gives 2,
        // and 3900 s gives 65, shown as 1 hour 5 minutes.
        int minutes = Math.max(1, (seconds + 59) / 60);
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return items != null && !items.isEmpty();
    }
}
