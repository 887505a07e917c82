/*
 * Forwards both arguments unchanged to PayUtils.isPaySuccess, so success is decided in one place.
 */
package core.app.payment.result;

import app.parking.common.pay.PayUtils;

/**
 * Whether a pay app's result (payType, payErrCode) is a successful payment, by the app's one rule.
 */
public class PayErrorChecker {

    public static boolean isMatch(String payType, String payErrCode) {
        return PayUtils.isPaySuccess(payType, payErrCode);
    }
}
