/*
 * Static pass-through to PayUtils.isPaySuccess, so the rules for reading a pay result stay in one
 * place.
 */
package shared.app.common.pay;

import app.parking.common.pay.PayUtils;

/**
 * Reads the result a pay app hands back to the screen that started the payment (payType,
 * payErrCode), by the app's one rule (PayUtils).
 */
public class PayResultHelper {

    public static boolean isPaySuccess(String payType, String payErrCode) {
        return PayUtils.isPaySuccess(payType, payErrCode);
    }
}
