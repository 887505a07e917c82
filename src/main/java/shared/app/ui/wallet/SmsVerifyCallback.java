/*
 * Ends the SMS check on the password-free payment screen. On success it shows a toast and closes
 * the screen; other outcomes are left to SignedCallback.
 */
package shared.app.ui.wallet;

import com.zaltelin.ui.wallet.SmallExemptionSnsIdentityActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

/** The code was right: password-free payment is signed again; back to the cashier. */
public class SmsVerifyCallback extends SignedCallback<SmallExemptionSnsIdentityActivity> {
    public SmsVerifyCallback(SmallExemptionSnsIdentityActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        showToast("验证成功");
        activity.finish();
    }
}
