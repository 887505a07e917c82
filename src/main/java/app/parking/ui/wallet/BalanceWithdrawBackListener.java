/*
 * Finishes the held withdraw activity on any click of the view it is set on, so the user leaves
 * the withdraw screen without withdrawing.
 */
package app.parking.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.BalanceWithdrawActivity;

/** Back arrow of the screen: closes it. */
public class BalanceWithdrawBackListener implements View.OnClickListener {
    public BalanceWithdrawActivity activity;

    public BalanceWithdrawBackListener(BalanceWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
