/*
 * Shows the wallet balance from the signed wallet reply, which getData decodes into a
 * WalletAccount.
 */
package lib.app.ui.wallet;

import com.zaltelin.ui.wallet.WalletActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.model.wallet.WalletAccount;
import core.money.format.util.MoneyUtils;

import java.util.Map;

/**
 * Wallet info of the wallet screen: shows the balance.
 */
public class WalletInfoCallback extends SignedCallback<WalletActivity> {

    public WalletInfoCallback(WalletActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        WalletAccount account = response.getData(data, WalletAccount.class);
        // The raw balance goes through formatCents, so it is treated as a count of cents before
        // the currency sign is prepended.
        activity.balanceValueText.setText("¥" + MoneyUtils.formatCents(account.getBalance()));
    }
}
