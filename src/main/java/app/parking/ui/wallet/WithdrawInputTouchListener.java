/*
 * Shows the amount keyboard on every touch of the withdraw amount field.
 */
package app.parking.ui.wallet;

import android.view.MotionEvent;
import android.view.View;

import com.zaltelin.ui.wallet.BalanceWithdrawActivity;

/** A touch on the amount brings up the amount keyboard. */
public class WithdrawInputTouchListener implements View.OnTouchListener {
    public BalanceWithdrawActivity activity;

    public WithdrawInputTouchListener(BalanceWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.keyBoard.show(null);
        // Returning false leaves the event to the field, so its normal touch handling still runs.
        return false;
    }
}
