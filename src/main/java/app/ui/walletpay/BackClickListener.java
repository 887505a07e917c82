/*
 * Sets result code 2 before finishing, so the screen that started the cashier receives that code;
 * the clicked view is not used.
 */
package app.ui.walletpay;

import android.view.View;

import com.zaltelin.ui.wallet.WalletPayActivity;

/** The cashier's back arrow: leaves unpaid (result 2), as the back key does. */
public class BackClickListener implements View.OnClickListener {
    public WalletPayActivity activity;

    public BackClickListener(WalletPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(2);
        activity.finish();
    }
}
