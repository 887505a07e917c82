/*
 * Opens the recharge activity from the balance activity by class name, with no extras and no
 * result expected back.
 */
package app.main.ui.wallet;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.wallet.BalanceActivity;

/**
 * Recharge button of the balance screen: opens the recharge screen.
 */
public class RechargeClickListener implements View.OnClickListener {

    public BalanceActivity activity;

    public RechargeClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The target is a plain string, so the compiler does not check it; a wrong name fails only
        // when the button is clicked.
        intent.setClassName(activity, "com.zaltelin.ui.wallet.BalanceRechargeActivity");
        activity.startActivity(intent);
    }
}
