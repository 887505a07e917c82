/*
 * Turns a yuan amount into plain text with exactly two decimals, rounding half up.
 */
package common.format.core.number;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount texts: yuan with two decimals, e.g. 150.0 gives "150.00".
 */
public class NumberFormatter {

    public static String formatAmount(double yuan) {
        // String.valueOf keeps the double's shortest decimal text, so 1.005 rounds to "1.01" and
        // not by its binary value.
        return new BigDecimal(String.valueOf(yuan)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
