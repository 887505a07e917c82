/*
 * Single entry point for checking a pay app's result; isSuccess only passes the pay type and code
 * on to PayUtils.isPaySuccess.
 */
package lib.app.payment.result;

import app.parking.common.pay.PayUtils;

/**
 * Reads the result code a pay app hands back (PayUtils' rule).
 */
public class PayErrCode {

    public static boolean isSuccess(String payType, String payErrCode) {
        return PayUtils.isPaySuccess(payType, payErrCode);
    }
}
