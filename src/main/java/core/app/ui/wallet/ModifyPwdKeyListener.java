/*
 * Wires the shared PasswordKeys handling to the new-password screen's boxes and keypad, captured
 * once here, so both must exist at construction.
 */
package core.app.ui.wallet;

import com.zaltelin.ui.wallet.WalletSettingModifyPwdActivity;

/** The keys of the new-password entry. */
public class ModifyPwdKeyListener extends PasswordKeys {
    public ModifyPwdKeyListener(WalletSettingModifyPwdActivity activity) {
        super(activity.passwordLayout, activity.keyBoard);
    }
}
