/*
 * After a successful identity query, opens the add-card screen with source 4 and the real name
 * from the response. Only onSuccess is overridden, so errors and failures get SignedCallback's own
 * handling.
 */
package app.ui.walletpay;

import android.content.Intent;

import com.zaltelin.ui.wallet.WalletPayActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import lib.sdk.net.model.RealNameInfo;

import java.util.Map;

/** The identity on file lets the cashier add a card with it (source 4: back to the cashier). */
public class IdentityQueryCallback extends SignedCallback<WalletPayActivity> {
    public IdentityQueryCallback(WalletPayActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        RealNameInfo info = response.getData(data, RealNameInfo.class);
        Intent intent = new Intent();
        // The target is named as a string and resolved in the app's own package through the given
        // context.
        intent.setClassName(activity, "com.zaltelin.ui.wallet.AddBankCardWithIdentity");
        intent.putExtra("source", 4);
        intent.putExtra("user_real_name", info.getRealName());
        activity.startActivity(intent);
    }
}
