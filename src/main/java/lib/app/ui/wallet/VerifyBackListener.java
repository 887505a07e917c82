/*
 * Click handler that finishes the bank card verification screen without setting any result for its
 * caller.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.VerifyBankCardWithoutIdentity;

/**
 * Back arrow of the bank card verification screen.
 */
public class VerifyBackListener implements View.OnClickListener {

    public VerifyBankCardWithoutIdentity activity;

    public VerifyBackListener(VerifyBankCardWithoutIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
