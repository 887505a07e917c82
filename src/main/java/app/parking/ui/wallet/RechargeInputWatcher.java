/*
 * Re-checks the confirm button after each change to the recharge amount; the before and on change
 * hooks are left empty.
 */
package app.parking.ui.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaltelin.ui.wallet.BalanceRechargeActivity;

/** Confirm is on while the amount is a positive amount of yuan (with a card to pay from). */
public class RechargeInputWatcher implements TextWatcher {
    public BalanceRechargeActivity activity;

    public RechargeInputWatcher(BalanceRechargeActivity activity) {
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
        // With no card chosen the button stays on for binding; with a card, "12.5" enables it
        // while "", "0" or "1.234" disable it.
        activity.confirmButton.setEnabled(activity.selectedCard == null || CardChoice.fen(s) > 0);
    }
}
