/*
 * Closes the cancel-wallet password screen when clicked by calling finish on the held activity; no
 * password is sent.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.IdentityVerificationCancelAcountActivity;

/**
 * Back arrow of the cancel-wallet password screen.
 */
public class CancelBackListener implements View.OnClickListener {

    public IdentityVerificationCancelAcountActivity activity;

    public CancelBackListener(IdentityVerificationCancelAcountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
