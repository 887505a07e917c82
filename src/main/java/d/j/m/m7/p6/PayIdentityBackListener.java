/*
 * Back button of the password sheet: hides the layout, then clears the digits typed so far.
 */
package d.j.m.m7.p6;

import android.view.View;

import com.zaltelin.ui.wallet.preferences.PayIdentityVerifyLayout;

/** Closes the password sheet and empties its boxes. */
public class PayIdentityBackListener implements View.OnClickListener {
    public PayIdentityVerifyLayout layout;

    public PayIdentityBackListener(PayIdentityVerifyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.hide(null);
        // Cleared here so that the next opening of the sheet starts with empty boxes.
        layout.passwordLayout.clearDigits();
    }
}
