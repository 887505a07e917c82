/*
 * Ties the custom number keyboard to the card number field's focus: gaining focus shows it and
 * losing focus hides it, both calls passing null to the keyboard.
 */
package app.main.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.AddBankCardWithIdentity;

/** The number keyboard shows while the card number has the focus. */
public class CardValFocusListener implements View.OnFocusChangeListener {
    public AddBankCardWithIdentity activity;

    public CardValFocusListener(AddBankCardWithIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.keyBoard.show(null);
        } else {
            activity.keyBoard.hide(null);
        }
    }
}
