/*
 * Delegates without changing either argument, so any change to the success rule belongs in
 * PayUtils.
 */
package app.parking.web.pay;

import app.parking.common.pay.PayUtils;

/**
 * Reads the result of a payment a web page started: the same rule as the app's other payments
 * (PayUtils).
 */
public class PayResultUtils {

    public static boolean isPaySuccess(String payType, String payErrCode) {
        return PayUtils.isPaySuccess(payType, payErrCode);
    }
}
