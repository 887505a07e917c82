/*
 * Click handler that only finishes the bank card list screen, returning to the screen that started
 * it.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WalletBankCardActivity;

/**
 * Back arrow of the bank card list.
 */
public class WalletBankCardBackListener implements View.OnClickListener {

    public WalletBankCardActivity activity;

    public WalletBankCardBackListener(WalletBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
