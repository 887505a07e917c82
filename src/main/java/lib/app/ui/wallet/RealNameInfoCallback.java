/*
 * Fills the real-name screen from the signed real-name reply. response.getData turns the decoded
 * map into a RealNameInfo, and its fields go into the screen's text views.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WalletRealNameActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import lib.sdk.net.model.RealNameInfo;

import java.util.Map;

/**
 * Real-name info of the real-name screen: name, ID number and the state of the ID card pictures.
 * The pictures row opens the upload screen (arrow shown) while no valid pictures are on file.
 */
public class RealNameInfoCallback extends SignedCallback<WalletRealNameActivity> {

    public RealNameInfoCallback(WalletRealNameActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        RealNameInfo info = response.getData(data, RealNameInfo.class);
        activity.realNameText.setText(info.getRealName());
        activity.certificateNumText.setText(info.getCertNo());
        activity.identityProgressTypeText.setText(info.getIdentityStatusText());
        // Any status other than IDENTITY_UPLOADED allows an upload; both the arrow and the row's
        // enabled state follow this one flag.
        boolean canUpload = info.getIdentityStatus() != RealNameInfo.IDENTITY_UPLOADED;
        // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not shift.
        activity.gotoArrowsImage.setVisibility(canUpload ? View.VISIBLE : View.INVISIBLE);
        activity.identityClickLayout.setEnabled(canUpload);
        // The whole block is revealed last, after every field has been set.
        activity.identityRootLayout.setVisibility(View.VISIBLE);
    }
}
