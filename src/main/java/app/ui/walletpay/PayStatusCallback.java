/*
 * On success, starts two reloads: the bank cards through the cashier, and the wallet account
 * through walletInfoLoader with a fresh BankCardsCallback, which reports that load as finished
 * itself.
 */
package app.ui.walletpay;

import com.zaltelin.ui.wallet.WalletPayActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

/** After the wallet state was queried again, the cashier reloads its cards and balance. */
public class PayStatusCallback extends SignedCallback<WalletPayActivity> {
    public PayStatusCallback(WalletPayActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        activity.loadBankCards();
        activity.walletInfoLoader.load(new BankCardsCallback(activity));
    }
}
