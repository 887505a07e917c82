/*
 * Static helpers for the record, message and order detail screens. Most methods hand straight off
 * to the shared core.payment CommonUtils or to AppUtils, so the real behavior lives there. Only
 * formatDate, formatTime and parseTime do their own work, building a fresh SimpleDateFormat from
 * the caller's pattern on every call. Several members are aliases (hasElements of isNotEmptyList,
 * formatTime of formatDate), so changing one changes its twin. No state is held.
 */
package core.service.common.base.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the record, message and order detail screens: their formatDate and formatTime take
 * a pattern. Toasts, error texts and the fixed formats are the ones of
 * core.payment.common.support.util.CommonUtils.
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

    /**
     * Same result as isNotEmptyList; the two names are interchangeable.
     */
    public static boolean hasElements(Collection<?> items) {
        return isNotEmptyList(items);
    }

    public static String getErrorMessage(Throwable throwable) {
        return core.payment.common.support.util.CommonUtils.getErrorMessage(throwable);
    }

    /**
     * Hands out the Retrofit instance AppUtils returns rather than building one here.
     */
    public static retrofit2.Retrofit getServiceClient() {
        return core.app.util.AppUtils.getRetrofit();
    }

    /** Milliseconds as text in the given pattern, e.g. "yyyy年MM月". */
    public static String formatDate(long millis, String pattern) {
        // Locale.CHINA fixes the month and day names whatever the device language is. The device's
        // default time zone applies, and a new formatter per call means no formatter is shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Alias of formatDate, with the same pattern and locale.
     */
    public static String formatTime(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    /** The time (ms) of a date text in the pattern. */
    public static long parseTime(String text, String pattern) throws java.text.ParseException {
        // Unlike formatDate, this formatter uses the device's default locale. Text that does not
        // match throws ParseException to the caller, and only the leading part of the text has to
        // match the pattern.
        return new java.text.SimpleDateFormat(pattern).parse(text).getTime();
    }

    /** "yyyy-MM". */
    public static String formatMonth(long millis) {
        // Fixed pattern, decided by the shared helper.
        return core.payment.common.support.util.CommonUtils.formatYearMonth(millis);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(long millis) {
        return core.payment.common.support.util.CommonUtils.formatDateTime(millis);
    }

    /** The time between two instants (ms) as days, hours and minutes, e.g. "2小时5分钟". */
    public static String formatDuration(long from, long to, boolean withSeconds) {
        // withSeconds is passed on unchanged to the shared helper.
        return core.payment.common.support.util.CommonUtils.formatDuration(from, to, withSeconds);
    }
}
