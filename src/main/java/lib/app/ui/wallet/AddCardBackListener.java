/*
 * Finishes the held add-card identity check activity when its view is clicked, returning to the
 * screen that started it. Nothing is sent first.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.IdentityVerificationAddCardActivity;

/** Back arrow of the password check before adding a card: closes it. */
public class AddCardBackListener implements View.OnClickListener {
    public IdentityVerificationAddCardActivity activity;

    public AddCardBackListener(IdentityVerificationAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
