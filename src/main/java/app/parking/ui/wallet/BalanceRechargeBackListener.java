/*
 * Finishes the held recharge activity on any click of the view it is set on, so the user leaves
 * the recharge screen without paying.
 */
package app.parking.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.BalanceRechargeActivity;

/** Back arrow of the screen: closes it. */
public class BalanceRechargeBackListener implements View.OnClickListener {
    public BalanceRechargeActivity activity;

    public BalanceRechargeBackListener(BalanceRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
