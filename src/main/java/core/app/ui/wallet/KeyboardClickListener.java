/*
 * Routes presses of the verification screen's number keypad to that screen's password boxes and
 * keypad. It reads both through the activity's public fields at each click rather than holding
 * them.
 */
package core.app.ui.wallet;

import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.WalletSettingVerifyModifyPwdActivity;

import core.app.ui.adapter.KeyboardAdapter;

/**
 * Keypad of the modify-password verification screen. Digits go into the password boxes, -5 removes the last one, -3 hides the keypad, -7 is a
 * blank key.
 */
public class KeyboardClickListener implements KeyboardAdapter.KeyClickListener {

    public WalletSettingVerifyModifyPwdActivity activity;

    public KeyboardClickListener(WalletSettingVerifyModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyClick(NumberKeyBoard.KeyEntity entity) {
        // Same key codes and outcomes as PasswordKeys. The blank-key case breaks out so it never
        // reaches default, which appends the label of every other key.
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
