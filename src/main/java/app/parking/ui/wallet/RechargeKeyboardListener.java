/*
 * Binds the shared amount key handling to the recharge screen's amount field and keyboard.
 */
package app.parking.ui.wallet;

import com.zaltelin.ui.wallet.BalanceRechargeActivity;

/** The amount keys of the screen. */
public class RechargeKeyboardListener extends AmountKeyboardListener {
    public RechargeKeyboardListener(BalanceRechargeActivity activity) {
        super(activity.rechargeInput, activity.keyBoard);
    }
}
