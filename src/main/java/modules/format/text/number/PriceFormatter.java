package modules.format.text.number;

import java.util.Locale;

/**
 * Price texts of the arrears screens.
 */
public class PriceFormatter {

    /** An amount in yuan with two decimals, e.g. 5 -> "5.00". */
    public static String formatAmount(double amount) {
        // Locale.CHINA fixes a dot as the decimal point whatever the device locale, e.g. 3.456
        // gives "3.46".
        return String.format(Locale.CHINA, "%.2f", amount);
    }

    /** An amount in yuan without trailing zeros, e.g. 99.0 -> "99", 0.5 -> "0.5". */
    public static String format(double amount) {
        // Rounds to two decimals first, then strips zeros, e.g. 2.499 gives "2.50" and then "2.5";
        // toPlainString keeps 100 as "100" rather than "1E+2".
        return new java.math.BigDecimal(formatAmount(amount)).stripTrailingZeros().toPlainString();
    }

    /**
     * The server's order description for display: line breaks sent as "\n" text become real
     * ones; none gives an empty text.
     */
    public static String formatDescription(String description) {
        if (description == null) {
            return "";
        }
        // Only the two-character text backslash-n is replaced; trim then drops leading and
        // trailing whitespace, line breaks included.
        return description.replace("\\n", "\n").trim();
    }

    /** A yuan amount text without trailing zeros, e.g. "12.50" -> "12.5". */
    public static String formatPrice(String amount) {
        // Text that is not a number throws NumberFormatException, and null throws
        // NullPointerException.
        return new java.math.BigDecimal(amount).stripTrailingZeros().toPlainString();
    }

    /** The charging reference of a parking category: 1 on-street, 2 off-street, else other. */
    public static String formatParkingCategory(int category) {
        return category == 1 ? "路内停车收费标准" : category == 2 ? "路外停车收费标准" : "其他停车收费标准";
    }

    /** A duration unit (day / month / year) in Chinese. */
    public static String formatUnit(String unit) {
        // Any other unit, null included, is returned unchanged.
        return "day".equals(unit) ? "天" : "month".equals(unit) ? "个月" : "year".equals(unit) ? "年" : unit;
    }
}
