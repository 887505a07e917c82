/*
 * Rounds half up to two places, so "3.005" gives "3.01"; non-numeric text throws
 * NumberFormatException.
 */
package lib.format.number.money;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as shown: yuan with two decimals ("12.5" -> "12.50").
 */
public class AmountUtils {

    public static String formatAmount(String yuan) {
        return new BigDecimal(yuan).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
