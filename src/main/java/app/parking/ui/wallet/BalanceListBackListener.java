/*
 * Finishes the held balance list activity on any click of the view it is set on, so the user
 * returns to the previous screen.
 */
package app.parking.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.BalanceListActivity;

/** Back arrow of the screen: closes it. */
public class BalanceListBackListener implements View.OnClickListener {
    public BalanceListActivity activity;

    public BalanceListBackListener(BalanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
