/*
 * Sends a tap on the back arrow to AddBankCardWithIdentity.launchVerificationFlow; the tapped view
 * itself is not used.
 */
package app.main.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.AddBankCardWithIdentity;

/** Back arrow of the add-card screen: leaves the whole add-card flow (as the back key). */
public class BackClickListener implements View.OnClickListener {
    public AddBankCardWithIdentity activity;

    public BackClickListener(AddBankCardWithIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchVerificationFlow();
    }
}
