/*
 * Pays the recharge order once the pay password is complete: the password is kept on the activity,
 * the pad is hidden, and the orderId and bankCardId stored earlier by RechargeCardListCallback are
 * used.
 */
package app.parking.ui.wallet;

import com.zaltelin.ui.wallet.BalanceRechargeActivity;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

/** The password typed: pay the recharge order with it. */
public class RechargePasswordListener implements PasswordLayout.OnPasswordCompleteListener {
    public BalanceRechargeActivity activity;

    public RechargePasswordListener(BalanceRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {
        activity.password = password;
        activity.identityVerifyLayout.hide(null);
        BalanceRechargeActivity.recharge(activity, activity.orderId, activity.bankCardId, true, password);
    }
}
