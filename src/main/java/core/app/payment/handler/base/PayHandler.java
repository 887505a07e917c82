/*
 * Lets each business plug its own behaviour into the wallet payment flow, keyed by its pay_for;
 * WalletOrderPayHandler is the plain implementation.
 */
package core.app.payment.handler.base;

import android.app.Activity;

import core.app.ui.callback.PayResultCallback;

/**
 * What a business (by its "pay_for") does around a wallet payment: go on after the cashier paid,
 * query the result, report it, pay again.
 */
public interface PayHandler {

    /** The cashier paid the order (status 0): the business takes over. */
    void startPay(Activity activity, String orderId, String source, int status, String extendParams);

    /**
     * Looks up the result of the order's payment and passes the answer to callback.
     */
    void queryPayResult(Activity activity, String orderId, PayResultCallback callback);

    /** The user has seen the result (status 2 = closed the result page). */
    void notifyPayResult(Activity activity, String orderId, String payType, int status, String data);

    void continuePay(Activity activity, String orderId, String data);
}
