/*
 * Handles the signed real-name reply for the wallet screen. It decodes the reply into a
 * RealNameInfo, stores the name on the activity and puts the picture status text into its view.
 */
package lib.app.ui.wallet;

import com.zaltelin.ui.wallet.WalletActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import lib.sdk.net.model.RealNameInfo;

import java.util.Map;

/**
 * Real-name info of the wallet screen: keeps the owner's name for the ID-photo screen and shows
 * whether the ID card pictures are on file.
 */
public class WalletAuthCallback extends SignedCallback<WalletActivity> {

    public WalletAuthCallback(WalletActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        RealNameInfo info = response.getData(data, RealNameInfo.class);
        // A null name is stored as an empty string, so later reads of userRealName need no null
        // check.
        activity.userRealName = info.getRealName() == null ? "" : info.getRealName();
        activity.identityPhotoText.setText(info.getIdentityStatusText());
    }
}
