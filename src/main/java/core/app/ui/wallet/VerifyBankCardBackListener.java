/*
 * Finishes the card verification activity when its back arrow is tapped, without asking and
 * without clearing what was typed.
 */
package core.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.VerifyBankCardWithIdentity;

/** Back arrow of the card check: back to the card number. */
public class VerifyBankCardBackListener implements View.OnClickListener {
    public VerifyBankCardWithIdentity activity;

    public VerifyBankCardBackListener(VerifyBankCardWithIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
