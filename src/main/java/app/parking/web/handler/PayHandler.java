/*
 * Stores callback and payData first, so the later answer can carry the order data. It then either
 * hands pay_info to an app for a result or answers FAILED right away.
 */
package app.parking.web.handler;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.CallBackFunction;
import com.zaltelin.ui.JsBridgeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * pay: pays an order of the page in the pay app. The page gives the pay link the server made
 * ("pay_info") with its order; the pay app answers request 1 (result 2: not paid) or returns to
 * the screen with the result, which goes to callback as a PayResult. Without a pay app for the
 * link the page gets FAILED at once.
 */
public class PayHandler implements BridgeHandler {

    public final JsBridgeActivity activity;

    /** The page's pending pay call. */
    public CallBackFunction callback;

    /** The order data the page paid with. */
    public String payData;

    public PayHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        callback = function;
        payData = data;
        // Stays "" when data is not a JSON object or has no pay_info, which leads to the FAILED
        // branch.
        String payInfo = "";
        try {
            payInfo = new JSONObject(data).optString("pay_info");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent payIntent = payInfo.isEmpty() ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(payInfo));
        // resolveActivity returns null when no installed app handles the URI, so the toast branch
        // covers a missing pay app as well as a missing link.
        if (payIntent != null && payIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(payIntent, 1);
        } else {
            Toast.makeText(activity, "未安装支付应用", Toast.LENGTH_SHORT).show();
            // Gson writes the original data as a string field, e.g.
            // {"code":2,"data":"{\"pay_info\":\"\"}"}.
            function.onCallBack(new Gson().toJson(new PayResult(PayResult.FAILED, data)));
        }
    }

    /** The answer to the page's pay call: code PAID or FAILED, and the order data. */
    public static class PayResult {

        public static final int PAID = 1;

        public static final int FAILED = 2;

        public int code;

        /**
         * The order data string exactly as the page sent it, not parsed.
         */
        public String data;

        public PayResult(int code, String data) {
            this.code = code;
            this.data = data;
        }
    }
}
