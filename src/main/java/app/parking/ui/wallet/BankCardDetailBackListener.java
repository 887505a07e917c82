/*
 * Finishes the held card detail activity on any click of the view it is set on, returning to the
 * screen that opened it.
 */
package app.parking.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.BankCardDetailActivity;

/** Back arrow of the card detail: closes it. */
public class BankCardDetailBackListener implements View.OnClickListener {
    public BankCardDetailActivity activity;

    public BankCardDetailBackListener(BankCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
