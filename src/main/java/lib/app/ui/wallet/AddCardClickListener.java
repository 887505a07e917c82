/*
 * Forwards a click to the bank card activity's add-card handler along with the clicked view; all
 * the behaviour lives in that activity method.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WalletBankCardActivity;

/**
 * Add button of the bank card list.
 */
public class AddCardClickListener implements View.OnClickListener {

    public WalletBankCardActivity activity;

    public AddCardClickListener(WalletBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddNewCardBtnClick(v);
    }
}
