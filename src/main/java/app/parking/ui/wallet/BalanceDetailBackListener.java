/*
 * Closes the balance detail screen by finishing its activity when the view it is attached to is
 * clicked; the clicked view itself is ignored.
 */
package app.parking.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.BalanceDetailActivity;

/** Back arrow of the screen: closes it. */
public class BalanceDetailBackListener implements View.OnClickListener {
    public BalanceDetailActivity activity;

    public BalanceDetailBackListener(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
