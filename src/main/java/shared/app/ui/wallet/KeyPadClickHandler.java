/*
 * Routes the number keyboard's keys on the set-pay-password screen either to the password layout
 * or to the keyboard itself.
 */
package shared.app.ui.wallet;

import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.SetPayPwdActivity;

import core.app.ui.adapter.KeyboardAdapter;

/**
 * Keypad of the set-password screen: digits go into the password boxes, -5 removes the last one,
 * -3 hides the keypad, -7 is a blank key.
 */
public class KeyPadClickHandler implements KeyboardAdapter.KeyClickListener {

    public SetPayPwdActivity activity;

    public KeyPadClickHandler(SetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyClick(NumberKeyBoard.KeyEntity entity) {
        // Any code other than the three special ones is taken as a digit key, and its label is
        // appended.
        switch (entity.code) {
            case -7:
                break;
            case -3:
                activity.numberKeyBoard.hide(null);
                break;
            case -5:
                activity.passwordLayout.deleteLastDigit();
                break;
            default:
                activity.passwordLayout.appendDigit(entity.label);
                break;
        }
    }
}
