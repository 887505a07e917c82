/*
 * Carries one business key, payFor, through the steps of a wallet payment. startPay opens the
 * result page, and queryPayResult asks the server about the pay order asynchronously.
 * notifyPayResult broadcasts the outcome inside the app. continuePay reports through
 * notifyPayResult instead of starting a new payment.
 */
package core.app.payment.handler;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelin.ui.wallet.PayResultActivity;

import core.app.payment.handler.base.PayHandler;
import core.app.ui.callback.PayResultCallback;
import core.app.util.AppUtils;
import core.payment.wallet.api.order.PayOrderService;
import lib.sdk.net.request.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * The plain wallet handler of a business order: the result page after the cashier paid, the
 * result from the wallet's pay order of that business order, and a local broadcast
 * (ACTION_PAY_RESULT: order_id, pay_type, status) that the business screens listen to.
 * Businesses register one (or a subclass) in PayUtils under their "pay_for".
 */
public class WalletOrderPayHandler implements PayHandler {
    /**
     * Listeners must register with LocalBroadcastManager for this action; a receiver registered
     * globally does not get these broadcasts.
     */
    public static final String ACTION_PAY_RESULT = "com.zaltelin.action.PAY_RESULT";

    public final String payFor;

    public WalletOrderPayHandler(String payFor) {
        this.payFor = payFor;
    }

    @Override
    public void startPay(Activity activity, String orderId, String source, int status, String extendParams) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("payType", "wallet");
        intent.putExtra("payFor", payFor);
        activity.startActivity(intent);
    }

    @Override
    public void queryPayResult(Activity activity, String orderId, PayResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // enqueue returns at once; callback later receives either the response or the failure.
        AppUtils.getApiClient().create(PayOrderService.class).queryPayOrder(RequestBuilder.build(params)).enqueue(callback);
    }

    @Override
    public void notifyPayResult(Activity activity, String orderId, String payType, int status, String data) {
        Intent intent = new Intent(ACTION_PAY_RESULT);
        intent.putExtra("order_id", orderId);
        // pay_for goes out as well, so a business screen can ignore results that belong to other
        // businesses' orders.
        intent.putExtra("pay_for", payFor);
        intent.putExtra("pay_type", payType);
        intent.putExtra("status", status);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void continuePay(Activity activity, String orderId, String data) {
        // Reports status 3 with the wallet pay type through the same broadcast.
        notifyPayResult(activity, orderId, "wallet", 3, data);
    }
}
