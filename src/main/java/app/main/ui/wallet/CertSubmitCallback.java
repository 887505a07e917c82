/*
 * Continues the add-card flow after the ID card submission succeeds: it marks any held certificate
 * info with status 2 and then calls queryCardAndVerify.
 */
package app.main.ui.wallet;

import com.zaltelin.ui.wallet.AddBankCardWithoutIdentity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

/**
 * Reply of submitting the ID card for the wallet: the pictures are on the server now, and the
 * card number is checked next.
 */
public class CertSubmitCallback extends SignedCallback<AddBankCardWithoutIdentity> {

    public CertSubmitCallback(AddBankCardWithoutIdentity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        // Null when CardInfoCallback found no pictures with status 1; only the card check runs
        // then.
        if (activity.certPicInfo != null) {
            activity.certPicInfo.setStatus(2);
        }
        activity.queryCardAndVerify();
    }
}
