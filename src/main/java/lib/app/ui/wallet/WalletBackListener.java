/*
 * Click handler that only finishes the wallet screen, returning to the screen that started it.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WalletActivity;

/**
 * Back arrow of the wallet screen.
 */
public class WalletBackListener implements View.OnClickListener {

    public WalletActivity activity;

    public WalletBackListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
