/*
 * Sends the current pay password to the server for checking. When it is accepted, the verification
 * screen is swapped for the new-password screen, carrying the temp_code the server returned.
 */
package core.app.ui.wallet;

import android.content.Intent;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.WalletSettingVerifyModifyPwdActivity;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import common.net.api.callback.PasswordCheckCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.service.password.PayPasswordService;
import common.net.api.sign.SignUtils;
import core.app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Current pay password of the modify flow: once the server accepts it the new-password screen
 * opens and this one closes.
 */
public class PasswordInputListener implements PasswordLayout.OnPasswordCompleteListener {

    public WalletSettingVerifyModifyPwdActivity activity;

    public PasswordInputListener(WalletSettingVerifyModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {
        // A non-cancelable progress dialog is shown before the request; closing it is left to the
        // callback.
        AppUtils.showProgressDialog(activity, activity.getString(R.string.pleawse_wait),
                activity.getString(R.string.data_downloading), false, null);
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        // The password goes in under "password", and the map is signed by SignUtils.buildParams
        // before the call is queued. The callback also gets the password boxes.
        AppUtils.getApiClient().create(PayPasswordService.class).verifyPayPassword(SignUtils.buildParams(params))
                .enqueue(new PasswordCheckCallback<WalletSettingVerifyModifyPwdActivity>(activity, activity.passwordLayout) {
                    @Override
                    protected void onSuccess(ApiResponse response, Map<String, String> data) {
                        Intent intent = new Intent();
                        intent.setClassName(activity, "com.zaltelin.ui.wallet.WalletSettingModifyPwdActivity");
                        // This temp_code from the reply is what ModifyPwdCompleteListener later
                        // forwards to the confirm screen; a missing key gives a null extra.
                        intent.putExtra("temp_code", data.get("temp_code"));
                        activity.startActivity(intent);
                        // Finishing after starting the next screen keeps back from returning to
                        // this check.
                        activity.finish();
                    }
                });
    }
}
