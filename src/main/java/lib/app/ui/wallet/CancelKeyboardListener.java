/*
 * Dispatches each keypad press by its code to the cancel screen's password layout or keypad. The
 * codes mean the same as in the add-card keypad; here they are handled in a switch.
 */
package lib.app.ui.wallet;

import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.IdentityVerificationCancelAcountActivity;

import core.app.ui.adapter.KeyboardAdapter;

/**
 * Keypad of the cancel-wallet password screen. Digits go into the password boxes, -5 removes the last one, -3 hides the keypad, -7 is a
 * blank key.
 */
public class CancelKeyboardListener implements KeyboardAdapter.KeyClickListener {

    public IdentityVerificationCancelAcountActivity activity;

    public CancelKeyboardListener(IdentityVerificationCancelAcountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyClick(NumberKeyBoard.KeyEntity entity) {
        switch (entity.code) {
            case -7:
                break;
            case -3:
                activity.passwordKeyBoard.hide(null);
                break;
            case -5:
                activity.passwordLayout.deleteLastDigit();
                break;
            // Every code not listed, digits included, appends the key's label, so a new special
            // key needs its own case or it is typed in as text.
            default:
                activity.passwordLayout.appendDigit(entity.label);
                break;
        }
    }
}
