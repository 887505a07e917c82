/*
 * Static text helpers for prices, durations and dates, with no shared state.
 */
package common.app.ui.adapter;

import common.format.core.number.NumberFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of the in-road month card screens: prices (fen), durations and dates (server seconds).
 */
public class MonthCardHelper {

    /** "¥150.00" for 15000 fen. */
    public static String formatPrice(int fen) {
        return "¥" + NumberFormatter.formatAmount(fen / 100.0);
    }

    /** Unit 1 is days ("30天"), unit 2 months ("1个月"). */
    public static String formatDuration(int duration, int unit) {
        // Any unit other than 1 reads as months, e.g. 2 and 0 alike.
        return duration + (unit == 1 ? "天" : "个月");
    }

    /** "yyyy-MM-dd" of a time in server seconds. */
    public static String formatDate(double seconds) {
        // Fractional seconds are kept to the millisecond: 1.5 becomes 1500 ms before the cast; the
        // day is taken in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date((long) (seconds * 1000)));
    }
}
