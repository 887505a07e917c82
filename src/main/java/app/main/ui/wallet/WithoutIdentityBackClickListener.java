/*
 * Click listener that ends the add-card activity by calling finish on the activity it was built
 * with.
 */
package app.main.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.AddBankCardWithoutIdentity;

/**
 * Back arrow of the add-card screen.
 */
public class WithoutIdentityBackClickListener implements View.OnClickListener {

    public AddBankCardWithoutIdentity activity;

    public WithoutIdentityBackClickListener(AddBankCardWithoutIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
