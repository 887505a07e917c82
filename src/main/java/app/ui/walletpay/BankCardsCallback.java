/*
 * Stores the loaded wallet account on the cashier and then reports that one load has finished,
 * whatever the outcome: success, a server error and a failed request all end in loaded. The
 * cashier's bankCardLoadsLeft counter decides which report is made. While the counter is above
 * zero, the load counts toward the first setup of the screen; otherwise it counts as a refresh.
 */
package app.ui.walletpay;

import com.zaltelin.ui.wallet.WalletPayActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.model.wallet.WalletAccount;

import java.util.Map;

/** The cashier's wallet account (the balance row); counts as one of the loads the pay types wait for. */
public class BankCardsCallback extends SignedCallback<WalletPayActivity> {
    public BankCardsCallback(WalletPayActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        activity.walletAccount = response.getData(data, WalletAccount.class);
        loaded();
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        loaded();
    }

    @Override
    protected void onFailed() {
        loaded();
    }

    private void loaded() {
        if (activity.bankCardLoadsLeft.get() > 0) {
            activity.onInitialDataLoaded();
        } else {
            activity.onRefreshDataLoaded();
        }
    }
}
