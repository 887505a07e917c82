/*
 * Binds the shared amount key handling to the withdraw screen's amount field and keyboard.
 */
package app.parking.ui.wallet;

import com.zaltelin.ui.wallet.BalanceWithdrawActivity;

/** The amount keys of the screen. */
public class WithdrawKeyboardListener extends AmountKeyboardListener {
    public WithdrawKeyboardListener(BalanceWithdrawActivity activity) {
        super(activity.withdrawInput, activity.keyBoard);
    }
}
