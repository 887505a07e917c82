/*
 * Formats a yuan amount given as text with exactly two decimals.
 */
package lib.common.util.text;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An amount in yuan as text with two decimals: "5" -> "5.00".
 */
public class AmountFormatter {

    public static String format(String amount) {
        // Rounds half up, so "2.345" becomes "2.35"; non-numeric text throws NumberFormatException
        // and null throws.
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
