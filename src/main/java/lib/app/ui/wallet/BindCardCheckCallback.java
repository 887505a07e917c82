/*
 * Reads the pay password status from the check reply and picks the next screen: the password check
 * when the status is 1, setting a password otherwise. Both screens get source 2, so either path
 * leads on to adding a card.
 */
package lib.app.ui.wallet;

import android.content.Intent;

import com.zaltelin.ui.wallet.SetPayPwdActivity;
import com.zaltelin.ui.wallet.WalletBankCardActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.model.PayPasswordStatus;

import java.util.Map;

/**
 * Check before adding another card. With a pay password set (status 1) it is asked for first;
 * without one the user sets it first (source 2, which then leads to adding the card).
 */
public class BindCardCheckCallback extends SignedCallback<WalletBankCardActivity> {

    public BindCardCheckCallback(WalletBankCardActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        PayPasswordStatus status = response.getData(data, PayPasswordStatus.class);
        Intent intent;
        // Any status other than 1, including an unexpected value, goes to setting a password.
        if (status.getStatus() == 1) {
            intent = new Intent();
            // The target is named by a string, so that class must keep exactly this name.
            intent.setClassName(activity, "com.zaltelin.ui.wallet.IdentityVerificationAddCardActivity");
        } else {
            intent = new Intent(activity, SetPayPwdActivity.class);
        }
        intent.putExtra("source", 2);
        activity.startActivity(intent);
    }
}
