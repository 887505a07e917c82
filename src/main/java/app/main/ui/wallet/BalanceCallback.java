/*
 * A SignedCallback subclass for the wallet account reply. onSuccess reads a WalletAccount from the
 * signed data, shows its balance as money text and sets the withdraw button from the same value.
 */
package app.main.ui.wallet;

import com.zaltelin.ui.wallet.BalanceActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.model.wallet.WalletAccount;
import core.money.format.util.MoneyUtils;

import java.util.Map;

/**
 * Wallet info of the balance screen: shows the balance; withdrawing needs a balance above zero.
 */
public class BalanceCallback extends SignedCallback<BalanceActivity> {

    public BalanceCallback(BalanceActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        WalletAccount account = response.getData(data, WalletAccount.class);
        activity.balanceText.setText(MoneyUtils.formatCents(account.getBalance()));
        // A zero or negative balance disables the button; for example, 0 keeps it off and 1 turns
        // it on.
        activity.withdrawButton.setEnabled(account.getBalance() > 0);
    }
}
