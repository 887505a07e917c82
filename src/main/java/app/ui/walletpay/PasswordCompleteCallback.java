/*
 * Passes the completed password straight to submitPayment without checking it; the password layout
 * decides when entry is complete.
 */
package app.ui.walletpay;

import com.zaltelin.ui.wallet.WalletPayActivity;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

/** Six digits typed in the cashier's password sheet: pay with them. */
public class PasswordCompleteCallback implements PasswordLayout.OnPasswordCompleteListener {
    public WalletPayActivity activity;

    public PasswordCompleteCallback(WalletPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {
        activity.submitPayment(password);
    }
}
