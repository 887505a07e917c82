/*
 * Opens the balance history screen on tap, naming it by its full class name, so this class needs
 * no compile-time reference to that activity.
 */
package app.main.ui.wallet;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.wallet.BalanceActivity;

/**
 * 余额明细 of the balance screen: opens the balance history.
 */
public class BalanceDetailClickListener implements View.OnClickListener {

    public BalanceActivity activity;

    public BalanceDetailClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The string must match a declared activity; since resolveActivity is not checked here, a
        // mismatch makes startActivity throw ActivityNotFoundException.
        intent.setClassName(activity, "com.zaltelin.ui.wallet.BalanceListActivity");
        activity.startActivity(intent);
    }
}
