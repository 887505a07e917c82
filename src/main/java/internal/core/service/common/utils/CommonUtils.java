/*
 * Static facade for the home, profile and order detail screens. Every method except formatVersion
 * forwards to core.payment.common.support.util.CommonUtils, or, for formatDate, to
 * modules.shared.common.core.util.CommonUtils, so their behaviour lives there. The two isNotEmpty
 * overloads are chosen by argument type at compile time, so a bare null argument is ambiguous and
 * needs a cast.
 */
package internal.core.service.common.utils;

import android.content.Context;

import java.util.Collection;

import retrofit2.Retrofit;

/**
 * Helpers of the home page, profile and order detail screens: their isNotEmpty takes text or a
 * list, getErrorMessage a failed response's code and body. Toasts, error texts, formats and the
 * Retrofit are the ones of core.payment.common.support.util.CommonUtils.
 */
public class CommonUtils {

    public static void showToast(Context context, String message) {
        core.payment.common.support.util.CommonUtils.showToast(context, message);
    }

    /**
     * A warning is shown exactly like any other toast; no level or style is added.
     */
    public static void showWarning(Context context, String message) {
        showToast(context, message);
    }

    /** Not null and not "". */
    public static boolean isNotEmpty(String text) {
        return core.payment.common.support.util.CommonUtils.isNotEmpty(text);
    }

    /** Not null and at least one element. */
    public static boolean isNotEmpty(Collection<?> items) {
        // Maps to hasItems in the shared helper, not to its isNotEmpty.
        return core.payment.common.support.util.CommonUtils.hasItems(items);
    }

    /** Holds something other than white space. */
    public static boolean isNotBlank(String text) {
        return core.payment.common.support.util.CommonUtils.isNotBlank(text);
    }

    public static String getThrowableMessage(Throwable throwable) {
        return core.payment.common.support.util.CommonUtils.getErrorMessage(throwable);
    }

    /** The text to show for a failed response: the server's message, the default, or one for the code. */
    public static String getErrorMessage(int code, String body, String defaultMessage) {
        return core.payment.common.support.util.CommonUtils.parseErrorMessage(code, body, defaultMessage);
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return modules.shared.common.core.util.CommonUtils.formatDate(millis);
    }

    /** The time between two instants (ms) as days, hours and minutes, e.g. "2小时5分钟". */
    public static String formatDuration(long from, long to, boolean withSeconds) {
        return core.payment.common.support.util.CommonUtils.formatDuration(from, to, withSeconds);
    }

    /**
     * The version number the server knows: AppConfig's version is "versionName_versionCode",
     * the number is the versionName part ("2.3.1_45" gives "2.3.1").
     */
    public static String formatVersion(String version) {
        // A null version gives "", so the result is never null.
        if (version == null) {
            return "";
        }
        // Cuts at the first '_'. "2.3.1_45" gives "2.3.1", a string with no '_' is returned whole,
        // and "_45" gives "".
        int end = version.indexOf('_');
        return end < 0 ? version : version.substring(0, end);
    }

    /**
     * Returns the shared helper's Retrofit; no instance is built here.
     */
    public static Retrofit getRetrofit() {
        return core.payment.common.support.util.CommonUtils.getRetrofit();
    }
}
