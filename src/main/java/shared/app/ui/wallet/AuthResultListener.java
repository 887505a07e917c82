/*
 * Handles the successful answer when small-amount password-free payment is switched. It reads the
 * activity's isOpen to tell the user which way it went, then closes the screen.
 */
package shared.app.ui.wallet;

import android.widget.Toast;

import com.zaltelin.ui.wallet.SmallAmountAuthenticationActivity;

import common.net.api.callback.PasswordCheckCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

/**
 * Reply of turning small-amount password-free payment on or off.
 */
public class AuthResultListener extends PasswordCheckCallback<SmallAmountAuthenticationActivity> {

    public AuthResultListener(SmallAmountAuthenticationActivity activity) {
        // The parent callback gets the password layout along with the screen.
        super(activity, activity.passwordLayout);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        Toast.makeText(activity, activity.isOpen ? "已开通小额免密支付" : "已关闭小额免密支付", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
