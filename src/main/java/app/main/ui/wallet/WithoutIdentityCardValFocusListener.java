/*
 * Focus listener on the card number field that trades the system keyboard for the activity's
 * number keypad while the field has focus and hides the keypad once focus moves away.
 */
package app.main.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.AddBankCardWithoutIdentity;

import core.app.util.AppUtils;

/**
 * Card number field of the add-card screen: while it has focus the number keypad is shown
 * instead of the system keyboard.
 */
public class WithoutIdentityCardValFocusListener implements View.OnFocusChangeListener {

    public AddBankCardWithoutIdentity activity;

    public WithoutIdentityCardValFocusListener(AddBankCardWithoutIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The soft keyboard is closed first so it and the keypad are never on screen together.
            AppUtils.hideKeyboard(v, activity);
            activity.keyBoard.show(null);
        } else {
            activity.keyBoard.hide(null);
        }
    }
}
