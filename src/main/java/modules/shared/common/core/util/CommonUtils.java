/*
 * Forwards every method except formatDate, often under another name (hasItems, isArrayNotEmpty,
 * parseErrorMessage, formatYearMonth), to the payment module's CommonUtils, or to AppUtils for the
 * Retrofit instance. Callers keep one import while the behaviour stays in those classes.
 */
package modules.shared.common.core.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the invoice list and the date picker: their formatDate gives a bare date. Toasts,
 * error texts and the month formats are the ones of core.payment.common.support.util.CommonUtils.
 */
public class CommonUtils {

    public static void showToast(Context context, String message) {
        core.payment.common.support.util.CommonUtils.showToast(context, message);
    }

    /** Not null and not "". */
    public static boolean isNotEmpty(String text) {
        return core.payment.common.support.util.CommonUtils.isNotEmpty(text);
    }

    /** Not null and at least one element. */
    public static boolean isNotEmptyList(Collection<?> items) {
        return core.payment.common.support.util.CommonUtils.hasItems(items);
    }

    /** Not null and at least one element. */
    public static boolean isNotEmptyArray(Object[] items) {
        return core.payment.common.support.util.CommonUtils.isArrayNotEmpty(items);
    }

    /**
     * Takes a Throwable and forwards to the delegate's getErrorMessage; this class's own
     * getErrorMessage takes a code and a body instead, so the two names are swapped between the
     * classes.
     */
    public static String getThrowableMessage(Throwable throwable) {
        return core.payment.common.support.util.CommonUtils.getErrorMessage(throwable);
    }

    /** The text to show for a failed response: the server's message, the default, or one for the code. */
    public static String getErrorMessage(int code, String body, String defaultMessage) {
        return core.payment.common.support.util.CommonUtils.parseErrorMessage(code, body, defaultMessage);
    }

    /**
     * Returns whatever AppUtils.getRetrofit gives, so service interfaces are created on that
     * instance.
     */
    public static retrofit2.Retrofit createRetrofit() {
        return core.app.util.AppUtils.getRetrofit();
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        // Builds a new SimpleDateFormat on every call, so no formatter object is shared between
        // threads; the day follows the device's default time zone, so one millis value can print
        // as different dates in different zones.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** "yyyy-MM": a formatDate text of that month contains it. */
    public static String formatMonth(long millis) {
        return core.payment.common.support.util.CommonUtils.formatYearMonth(millis);
    }

    /** "yyyy年MM月". */
    public static String formatMonthTitle(long millis) {
        return core.payment.common.support.util.CommonUtils.formatMonthTitle(millis);
    }
}
