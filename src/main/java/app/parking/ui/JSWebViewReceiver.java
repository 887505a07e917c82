/*
 * Turns the pay result broadcast into a JavaScript call on JSWebViewActivity's webView. It first
 * clears the other-pay-way flag. PayResultUtils then judges success from payType and payErrCode,
 * and the page gets paySuccess with the quoted extra data or payFailed with null.
 */
package app.parking.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltelin.ui.JSWebViewActivity;

import org.json.JSONObject;

import app.parking.web.pay.PayResultUtils;

/**
 * Receives the pay result broadcast (BroadcastActions.ACTION_PAY_RESULT, extras payErrCode,
 * payType, payExtData as in the pay apps' result intent) and tells the page: paySuccess(payExtData)
 * or payFailed(null).
 */
public class JSWebViewReceiver extends BroadcastReceiver {

    public final JSWebViewActivity activity;

    public JSWebViewReceiver(JSWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives while the activity has no webView is dropped without any call.
        if (activity.webView == null) {
            return;
        }
        // Cleared before the outcome is checked, so it is reset for success and failure alike.
        activity.webView.setOtherPayWayPaying(false);
        String payErrCode = intent.getStringExtra("payErrCode");
        if (PayResultUtils.isPaySuccess(intent.getStringExtra("payType"), payErrCode)) {
            String extData = intent.getStringExtra("payExtData");
            // JSONObject.quote makes extData a JS string literal with quotes and escapes, so a"b
            // becomes "a\"b". A missing extra is sent as the bare JS null.
            activity.webView.callJs("paySuccess", extData == null ? "null" : JSONObject.quote(extData));
        } else {
            // Failure carries no data; the page only learns that the payment did not succeed.
            activity.webView.callJs("payFailed", "null");
        }
    }
}
