/*
 * Handles the reply to the add-card screen's bind configuration request. It clears authRequested
 * on any outcome before SignedCallback dispatches, keeps the returned CertPicInfo only when its
 * status is 1, and resumes a waiting next-button press by calling submitIdentityVerify.
 */
package app.main.ui.wallet;

import com.zaltelin.ui.wallet.AddBankCardWithoutIdentity;

import app.pay.wallet.model.CertPicInfo;
import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Bind configuration of the add-card screen: the ID card pictures on file (status 1) are kept
 * for submitting with the identity. When the reply is in, a next-button press that waited for it
 * goes on.
 */
public class CardInfoCallback extends SignedCallback<AddBankCardWithoutIdentity> {

    public CardInfoCallback(AddBankCardWithoutIdentity activity) {
        super(activity);
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        // Cleared on both the response and the failure path, before the superclass handles the
        // reply, so the flag never stays set once the call ends.
        activity.authRequested = false;
        super.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        activity.authRequested = false;
        super.onFailure(call, t);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        CertPicInfo info = response.getData(data, CertPicInfo.class);
        // Any other status drops info held from before; for example, status 2 sets certPicInfo to
        // null.
        activity.certPicInfo = info.getStatus() == 1 ? info : null;
        // nextPending is cleared first, so submitIdentityVerify runs once per waiting press.
        if (activity.nextPending) {
            activity.nextPending = false;
            activity.submitIdentityVerify();
        }
    }
}
