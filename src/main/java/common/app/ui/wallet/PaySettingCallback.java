/*
 * Fills the wallet settings' password-free toggle from the signed pay-settings answer.
 */
package common.app.ui.wallet;

import com.zaltelin.ui.wallet.WalletSettingActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

/**
 * Pay settings of the wallet settings: whether small-amount password-free payment is on; the
 * toggle shows it (selected = on).
 */
public class PaySettingCallback extends SignedCallback<WalletSettingActivity> {

    public PaySettingCallback(WalletSettingActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        // Only the exact string "1" means on; a missing key or any other value reads as off. The
        // flag is stored on the activity before the toggle mirrors it.
        activity.isHalfPennyOpen = "1".equals(data.get("small_amount_open"));
        activity.halfPennyToggle.setSelected(activity.isHalfPennyOpen);
    }
}
