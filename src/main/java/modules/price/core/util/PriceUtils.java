/*
 * Formats yuan amounts as display text.
 */
package modules.price.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts for display.
 */
public class PriceUtils {

    /** An amount in yuan with two decimals, rounded half up, e.g. 12.5 -> "12.50". */
    public static String formatPrice(double yuan) {
        // Going through Double.toString keeps the decimal as written: 2.675 rounds to "2.68" here,
        // where new BigDecimal(2.675) would give "2.67".
        return new BigDecimal(Double.toString(yuan)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
