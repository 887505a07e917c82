package modules.format.text.number;

import java.util.Locale;

/**
 * Price texts of the arrears screens.
 */
public class PriceFormatter {

    /** An amount in yuan with two decimals, e.g. 5 -> "5.00". */
    public static String formatAmount(double amount) {
        return String.format(Locale.CHINA, "%.2f", amount);
    }

    /** An amount in yuan without trailing zeros, e.g. 99.0 -> "99", 0.5 -> "0.5". */
    public static String format(double amount) {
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
        return description.replace("\\n", "\n").trim();
    }
}
