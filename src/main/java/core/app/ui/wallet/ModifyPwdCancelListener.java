/*
 * Sends the new-password screen's 取消 press to the same cancel dialog as back, so closing is left
 * to showCancelDialog.
 */
package core.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WalletSettingModifyPwdActivity;

/** Back / 取消 of the new-password entry. */
public class ModifyPwdCancelListener implements View.OnClickListener {
    public WalletSettingModifyPwdActivity activity;

    public ModifyPwdCancelListener(WalletSettingModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCancelDialog();
    }
}
