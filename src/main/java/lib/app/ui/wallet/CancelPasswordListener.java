/*
 * When the password boxes are full, shows a progress dialog and sends the password, signed into a
 * map by SignUtils, with the cancel-account request. Only the success hook of
 * PasswordCheckCallback is overridden. It starts the SMS cancellation screen by class name with
 * three reply values plus the typed password.
 */
package lib.app.ui.wallet;

import android.content.Intent;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.IdentityVerificationCancelAcountActivity;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import common.net.api.callback.PasswordCheckCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.service.account.AccountService;
import common.net.api.sign.SignUtils;
import core.app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay password of the wallet cancellation: the server checks it and sends the cancel SMS code to
 * the bank phone; the SMS screen then gets the trade number, the SMS number, the password and the
 * phone.
 */
public class CancelPasswordListener implements PasswordLayout.OnPasswordCompleteListener {

    public IdentityVerificationCancelAcountActivity activity;

    public CancelPasswordListener(IdentityVerificationCancelAcountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(final String password) {
        // The dialog is shown before the call is queued; this class never closes it.
        AppUtils.showProgressDialog(activity, activity.getString(R.string.pleawse_wait),
                activity.getString(R.string.data_downloading), false, null);
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        // enqueue sends the request asynchronously, and the result arrives in the callback below.
        AppUtils.getApiClient().create(AccountService.class).applyCancelAccount(SignUtils.buildParams(params))
                .enqueue(new PasswordCheckCallback<IdentityVerificationCancelAcountActivity>(activity, activity.passwordLayout) {
                    @Override
                    protected void onSuccess(ApiResponse response, Map<String, String> data) {
                        Intent intent = new Intent();
                        intent.setClassName(activity, "com.zaltelin.ui.wallet.SMSVerificationCancelAccountActivity");
                        // Map.get returns null for a key missing from the reply, and the extra is
                        // then null.
                        intent.putExtra("tradeNO", data.get("trade_no"));
                        intent.putExtra("smsSendNO", data.get("sms_send_no"));
                        // The typed password, captured from the method argument, travels on in the
                        // intent along with the reply values.
                        intent.putExtra("password", password);
                        intent.putExtra("bankPhoneNumber", data.get("bank_phone"));
                        // This screen is not finished, so going back from the SMS screen returns
                        // here, unlike the add-card flow.
                        activity.startActivity(intent);
                    }
                });
    }
}
