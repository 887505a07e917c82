/*
 * Finishes the balance activity when tapped, returning to the screen below it on the back stack.
 */
package app.main.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.BalanceActivity;

/**
 * Back arrow of the balance screen.
 */
public class BalanceBackClickListener implements View.OnClickListener {

    public BalanceActivity activity;

    public BalanceBackClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
