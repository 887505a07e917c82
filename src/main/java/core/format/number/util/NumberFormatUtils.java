/*
 * Static formatters for amounts and durations, holding no state.
 */
package core.format.number.util;

import java.util.Locale;

/**
 * Number formats of the order screens.
 */
public class NumberFormatUtils {

    /** An amount in yuan with two decimals, e.g. 12 -> "12.00". */
    public static String formatAmount(double amount) {
        return String.format(Locale.CHINA, "%.2f", amount);
    }

    /**
     * A duration in minutes as days, hours and minutes, e.g. 1530 -> "1天1小时30分钟".
     */
    public static String formatDuration(double minutes) {
        // The cast truncates, so 59.9 minutes counts as 59.
        long total = (long) minutes;
        long days = total / (24 * 60);
        long hours = total % (24 * 60) / 60;
        long mins = total % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        // Zero parts are skipped, so 60 gives 1小时. The length check makes 0 give 0分钟 instead of
        // empty text.
        if (mins > 0 || sb.length() == 0) {
            sb.append(mins).append("分钟");
        }
        return sb.toString();
    }
}
