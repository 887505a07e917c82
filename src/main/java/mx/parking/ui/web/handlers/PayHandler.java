/*
 * Reads only pay_info: empty text gives no intent, text starting with http goes to
 * H5PayDemoActivity as the pay_url extra, and anything else becomes an ACTION_VIEW of that URI. On
 * the UI thread it either marks the web view as paying and starts the intent for request 1, or
 * calls payFailed with null; the page's callback is never used here.
 */
package mx.parking.ui.web.handlers;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zaltelin.ui.H5PayDemoActivity;

import org.json.JSONObject;

import mx.parking.ui.web.JsAction;

/**
 * pay: pays an order of the page in the pay app. The page gives the pay link the server made
 * ("pay_info") and the order ("order_id", "pay_for", "result_url", "pay_type"); a web link is an
 * Alipay H5 cashier, shown in H5PayDemoActivity. The pay app answers request 1: result 2 is not
 * paid (payFailed); a payment made returns to the screen (onNewIntent: payErrCode, payType,
 * payExtData). Without a pay app for the link the page is told payFailed at once.
 */
public class PayHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        JSONObject request = parse(params);
        String payInfo = request.optString("pay_info");
        // startsWith("http") also matches https links.
        final Intent payIntent = payInfo.isEmpty() ? null : payInfo.startsWith("http")
                ? new Intent(activity, H5PayDemoActivity.class).putExtra("pay_url", payInfo)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(payInfo));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The in-app activity resolves whenever it is declared, so for that intent the
                // failure branch is reached only by an empty pay_info.
                if (payIntent != null && payIntent.resolveActivity(activity.getPackageManager()) != null) {
                    webView.setOtherPayWayPaying(true);
                    activity.startActivityForResult(payIntent, 1);
                } else {
                    Toast.makeText(activity, "未安装支付应用", Toast.LENGTH_SHORT).show();
                    webView.callJs("payFailed", "null");
                }
            }
        });
    }
}
