/*
 * Loads the withdrawable balance, shows it formatted from cents and keeps it on the activity in
 * yuan for WithdrawInputWatcher's limit check.
 */
package app.parking.ui.wallet;

import com.zaltelin.ui.wallet.BalanceWithdrawActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.model.wallet.WalletAccount;
import core.money.format.util.MoneyUtils;

import java.util.Map;

/** The balance that may be withdrawn (yuan). */
public class WithdrawBalanceCallback extends SignedCallback<BalanceWithdrawActivity> {
    public WithdrawBalanceCallback(BalanceWithdrawActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        WalletAccount account = response.getData(data, WalletAccount.class);
        // Kept as a double in yuan: 1234 cents becomes 12.34, and the watcher rounds it back to
        // 1234.
        activity.balance = account.getBalance() / 100.0;
        activity.balanceText.setText("可提现余额¥" + MoneyUtils.formatCents(account.getBalance()));
    }
}
