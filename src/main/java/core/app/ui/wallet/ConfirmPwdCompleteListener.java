/*
 * Runs when the confirm screen's password layout is full. The entry is compared with the password
 * extra passed by the first screen. A mismatch toasts and finishes only this screen. A match opens
 * a progress dialog and sends the password and the temp_code extra through
 * PasswordService.setPassword. Success closes both password screens, while an error keeps this
 * screen and empties its digits.
 */
package core.app.ui.wallet;

import android.widget.Toast;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.WalletSettingModifyPwdActivity;
import com.zaltelin.ui.wallet.WalletSettingModifyPwdConfirmActivity;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import core.app.util.AppUtils;
import lib.base.pay.service.password.PasswordService;
import lib.base.pay.util.ApiUtils;

import java.util.HashMap;
import java.util.Map;

/** Second entry of the new password: equal -> set with the proof of the old one; differs -> back to the first entry. */
public class ConfirmPwdCompleteListener implements PasswordLayout.OnPasswordCompleteListener {
    public WalletSettingModifyPwdConfirmActivity activity;

    public ConfirmPwdCompleteListener(WalletSettingModifyPwdConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {
        // Calling equals on the entry also handles a missing extra: a null extra simply counts as
        // a mismatch.
        if (!password.equals(activity.getIntent().getStringExtra("password"))) {
            Toast.makeText(activity, "两次输入的密码不一致，请重新设置", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        AppUtils.showProgressDialog(activity, activity.getString(R.string.pleawse_wait), activity.getString(R.string.data_downloading), false, null);
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        // temp_code comes from the same intent as the first entry's password.
        params.put("temp_code", activity.getIntent().getStringExtra("temp_code"));
        AppUtils.getApiClient().create(PasswordService.class).setPassword(ApiUtils.buildParams(params))
                .enqueue(new SignedCallback<WalletSettingModifyPwdConfirmActivity>(activity) {
                    @Override
                    protected void onSuccess(ApiResponse response, Map<String, String> data) {
                        showToast("支付密码修改成功");
                        // Both screen classes are closed, so the flow returns to whatever opened
                        // the first entry.
                        activity.finishActivitiesOfClasses(WalletSettingModifyPwdActivity.class, WalletSettingModifyPwdConfirmActivity.class);
                    }

                    @Override
                    protected void onError(int code, String message) {
                        // Base handling runs first, then the digits are cleared so the user can
                        // enter the password again.
                        super.onError(code, message);
                        activity.passwordLayout.clearDigits();
                    }
                });
    }
}
