/*
 * Handles the number keypad of any password screen, holding the boxes and keypad it was built
 * with.
 */
package core.app.ui.wallet;

import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import core.app.ui.adapter.KeyboardAdapter;

/** Keys of a password screen: digits into the boxes, -5 deletes, -3 hides the keys, -7 is blank. */
public class PasswordKeys implements KeyboardAdapter.KeyClickListener {
    /**
     * Final, so a listener stays tied to the views passed in; a recreated layout needs a new
     * listener.
     */
    public final PasswordLayout passwordLayout;
    public final NumberKeyBoard keyBoard;

    public PasswordKeys(PasswordLayout passwordLayout, NumberKeyBoard keyBoard) {
        this.passwordLayout = passwordLayout;
        this.keyBoard = keyBoard;
    }

    @Override
    public void onKeyClick(NumberKeyBoard.KeyEntity entity) {
        if (entity.code == -5) {
            passwordLayout.deleteLastDigit();
        } else if (entity.code == -3) {
            keyBoard.hide(null);
        } else if (entity.code != -7) {
            passwordLayout.appendDigit(entity.label);
        }
    }
}
