/*
 * Re-checks the withdraw amount after each change and compares it, in fen, with the balance that
 * WithdrawBalanceCallback stored.
 */
package app.parking.ui.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaltelin.ui.wallet.BalanceWithdrawActivity;

/** Confirm is on while the amount is positive and not above the balance; above it, the tip says so. */
public class WithdrawInputWatcher implements TextWatcher {
    public BalanceWithdrawActivity activity;

    public WithdrawInputWatcher(BalanceWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        long fen = CardChoice.fen(s);
        // The balance is rounded back to fen so double error does not matter: with 12.34, "12.34"
        // is allowed and "12.35" (1235 > 1234) is over.
        boolean over = fen > Math.round(activity.balance * 100);
        activity.amount = fen / 100.0;
        activity.confirmButton.setEnabled(activity.selectedCard != null && fen > 0 && !over);
        // Over the balance, the tip replaces the balance line; otherwise the balance is shown
        // again from the stored yuan value.
        activity.balanceText.setText(over ? "输入金额超过可提现余额"
                : "可提现余额¥" + core.money.format.util.MoneyUtils.formatAmount(activity.balance));
    }
}
