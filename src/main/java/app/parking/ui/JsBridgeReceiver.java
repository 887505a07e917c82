/*
 * Answers the page's pending pay call when the pay result broadcast arrives. PayResultUtils judges
 * payType and payErrCode to choose PAID or FAILED. The result's data is payExtData when present,
 * else the handler's own payData, and the whole PayResult is sent to payHandler.callback as Gson
 * JSON.
 */
package app.parking.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.zaltelin.ui.JsBridgeActivity;

import app.parking.web.handler.PayHandler;
import app.parking.web.pay.PayResultUtils;

/**
 * Receives the pay result broadcast (BroadcastActions.ACTION_PAY_RESULT, extras payErrCode,
 * payType, payExtData as in the pay apps' result intent) and answers the page's pending pay call
 * with a PayHandler.PayResult.
 */
public class JsBridgeReceiver extends BroadcastReceiver {

    public final JsBridgeActivity activity;

    public JsBridgeReceiver(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PayHandler payHandler = activity.payHandler;
        // With no handler or no waiting callback there is nobody to answer, so the broadcast is
        // ignored.
        if (payHandler == null || payHandler.callback == null) {
            return;
        }
        boolean paid = PayResultUtils.isPaySuccess(intent.getStringExtra("payType"),
                intent.getStringExtra("payErrCode"));
        String extData = intent.getStringExtra("payExtData");
        // A broadcast without payExtData gets the handler's payData instead; if payExtData is "x",
        // "x" is sent, and if it is missing, payData is echoed back.
        PayHandler.PayResult result = new PayHandler.PayResult(
                paid ? PayHandler.PayResult.PAID : PayHandler.PayResult.FAILED,
                extData != null ? extData : payHandler.payData);
        // The callback receives a JSON string, so the page side parses the status and data fields
        // from text.
        payHandler.callback.onCallBack(new Gson().toJson(result));
    }
}
