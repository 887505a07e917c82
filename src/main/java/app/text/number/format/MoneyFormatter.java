/*
 * Formats with a fixed locale so the decimal mark never varies by device, and always prints
 * exactly two decimals: 0.5 gives "¥0.50".
 */
package app.text.number.format;

import java.util.Locale;

/**
 * Money as shown on the detail screens.
 */
public class MoneyFormatter {

    /** An amount in yuan with the yuan sign and two decimals, e.g. 8 -> "¥8.00". */
    public static String format(double amount) {
        return String.format(Locale.CHINA, "¥%.2f", amount);
    }
}
