/*
 * Turns a coupon's type and amount into its display value, with trailing zeros removed from the
 * amount.
 */
package modules.parking.util;

import java.math.BigDecimal;

/**
 * The value text of a coupon.
 */
public class CouponFormatter {

    /**
     * type 1 cash coupon: "¥5"; type 2 discount coupon, amount the rate: "8.5折"; type 3
     * free-parking coupon: "免费停车"; otherwise the amount.
     */
    public static String format(int type, double amount) {
        // valueOf starts from the double's shortest text, so 5.0 becomes "5" and 8.50 becomes
        // "8.5". For 50.0, stripTrailingZeros gives 5E+1, and toPlainString turns that back into
        // "50".
        String value = BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
        switch (type) {
            case 1:
                return "¥" + value;
            case 2:
                return value + "折";
            case 3:
                return "免费停车";
            default:
                return value;
        }
    }
}
