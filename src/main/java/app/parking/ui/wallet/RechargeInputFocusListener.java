/*
 * Ties the amount keyboard to the focus of the recharge amount: gaining focus shows the activity's
 * keyboard and losing it hides it, so moving focus away takes the keyboard down.
 */
package app.parking.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.BalanceRechargeActivity;

/** The amount keyboard shows while the amount has the focus. */
public class RechargeInputFocusListener implements View.OnFocusChangeListener {
    public BalanceRechargeActivity activity;

    public RechargeInputFocusListener(BalanceRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.keyBoard.show(null);
        } else {
            activity.keyBoard.hide(null);
        }
    }
}
