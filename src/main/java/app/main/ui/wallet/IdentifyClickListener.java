/*
 * Click listener that starts the identity flow of the add-card activity through its static
 * starter, passing the activity and its stored certificate picture info.
 */
package app.main.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.AddBankCardWithoutIdentity;

/**
 * The identify buttons of the add-card screen: start the identity entry (ID photos when pictures
 * are on file, the manual form otherwise).
 */
public class IdentifyClickListener implements View.OnClickListener {

    public AddBankCardWithoutIdentity activity;

    public IdentifyClickListener(AddBankCardWithoutIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // certPicInfo is read at click time, so a value the activity sets after construction is
        // used.
        AddBankCardWithoutIdentity.startIdentityFlow(activity, activity.certPicInfo);
    }
}
