/*
 * Shows the account owner's real name on the wallet settings screen once the signed request
 * succeeds.
 */
package common.app.ui.wallet;

import com.zaltelin.ui.wallet.WalletSettingActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import lib.sdk.net.model.RealNameInfo;

import java.util.Map;

/**
 * Real-name info of the wallet settings: shows the owner's name.
 */
public class RealNameInfoCallback extends SignedCallback<WalletSettingActivity> {

    public RealNameInfoCallback(WalletSettingActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        // The response turns the data map into a RealNameInfo, and its name goes straight into
        // realNameText.
        RealNameInfo info = response.getData(data, RealNameInfo.class);
        activity.realNameText.setText(info.getRealName());
    }
}
