/*
 * Shows an alert dialog explaining the card owner rule when tapped.
 */
package app.main.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.AddBankCardWithIdentity;

import core.app.util.AppUtils;

/** The "?" beside the card owner: only cards of the wallet's real-name owner can be added. */
public class CardOwnerTipListener implements View.OnClickListener {
    public AddBankCardWithIdentity activity;

    public CardOwnerTipListener(AddBankCardWithIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The lambda only dismisses, so closing the dialog has no other effect.
        AppUtils.showAlertDialog(activity, "持卡人说明", "为保障资金安全，只能绑定钱包实名认证本人的银行卡", true, dialog -> dialog.dismiss());
    }
}
