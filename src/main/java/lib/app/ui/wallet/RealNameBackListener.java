/*
 * Click handler that finishes the real-name screen and nothing else, returning to whichever screen
 * started it.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WalletRealNameActivity;

/**
 * Back arrow of the real-name screen.
 */
public class RealNameBackListener implements View.OnClickListener {

    public WalletRealNameActivity activity;

    public RealNameBackListener(WalletRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
