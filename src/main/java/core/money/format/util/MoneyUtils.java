/*
 * Static money formatters built on BigDecimal with half-up rounding.
 */
package core.money.format.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money display: yuan amounts with two decimals, e.g. 12.3 -> "12.30".
 */
public class MoneyUtils {

    public static String formatAmount(double yuan) {
        // Going through Double.toString rounds the printed value. So 2.675 becomes 2.68, not the
        // 2.67 that its binary value would give.
        return new BigDecimal(Double.toString(yuan)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Cents to a yuan text, e.g. 1234 -> "12.34". */
    public static String formatCents(long cents) {
        // For example, 5 gives "0.05" and -1234 gives "-12.34".
        return new BigDecimal(cents).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
