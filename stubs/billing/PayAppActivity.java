/*
 * Stand-in for the pay apps (WeChat, Alipay: billing) that a pay link opens (weixin://,
 * alipays://). No money can move here, so every payment answers unpaid: the app returns to the
 * screen that opened it with result code 2 and the pay apps' result extras payType, payErrCode
 * (WeChat -1, Alipay 4000) and payExtData (the link's "ext"). It is installed on a device when
 * its link schemes are registered there (a test does that; without it no pay app is installed).
 */
package billing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class PayAppActivity extends Activity {

    /** Result code of a payment that was not made. */
    public static final int RESULT_UNPAID = 2;

    /**
     * Finishes inside onCreate without showing anything, unlike the real pay apps, which show a
     * payment page for the user to confirm.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        boolean wechat = link != null && "weixin".equals(link.getScheme());
        Intent result = new Intent();
        result.putExtra("payType", wechat ? "wechat" : "alipay");
        result.putExtra("payErrCode", wechat ? "-1" : "4000");
        result.putExtra("payExtData", link == null ? null : link.getQueryParameter("ext"));
        setResult(RESULT_UNPAID, result);
        finish();
    }
}
