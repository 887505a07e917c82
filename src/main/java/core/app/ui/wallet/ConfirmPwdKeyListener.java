/*
 * Connects the confirm screen's password layout and key board through PasswordKeys; both fields
 * must be set before this is built.
 */
package core.app.ui.wallet;

import com.zaltelin.ui.wallet.WalletSettingModifyPwdConfirmActivity;

/** The keys of the new-password entry. */
public class ConfirmPwdKeyListener extends PasswordKeys {
    public ConfirmPwdKeyListener(WalletSettingModifyPwdConfirmActivity activity) {
        super(activity.passwordLayout, activity.keyBoard);
    }
}
