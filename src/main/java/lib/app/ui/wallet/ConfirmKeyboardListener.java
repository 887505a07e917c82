/*
 * Routes taps on the number keyboard of the confirm-password screen to its password boxes and
 * keyboard.
 */
package lib.app.ui.wallet;

import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.ConfirmPayPwdActivity;

import core.app.ui.adapter.KeyboardAdapter;

/** Keys of the second entry: digits into the boxes, -5 deletes, -3 hides the keys, -7 is blank. */
public class ConfirmKeyboardListener implements KeyboardAdapter.KeyClickListener {
    public ConfirmPayPwdActivity activity;

    public ConfirmKeyboardListener(ConfirmPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyClick(NumberKeyBoard.KeyEntity entity) {
        // The special codes are checked first; any code other than -5, -3 and -7 counts as a digit
        // key, and its label is appended.
        if (entity.code == -5) {
            activity.passwordLayout.deleteLastDigit();
        } else if (entity.code == -3) {
            activity.passwordKeyBoard.hide(null);
        } else if (entity.code != -7) {
            activity.passwordLayout.appendDigit(entity.label);
        }
    }
}
