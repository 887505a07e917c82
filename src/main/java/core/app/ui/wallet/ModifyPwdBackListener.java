/*
 * Sends the new-password screen's back press to its cancel dialog instead of closing the screen
 * directly. ModifyPwdCancelListener does exactly the same.
 */
package core.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WalletSettingModifyPwdActivity;

/** Back / 取消 of the new-password entry. */
public class ModifyPwdBackListener implements View.OnClickListener {
    public WalletSettingModifyPwdActivity activity;

    public ModifyPwdBackListener(WalletSettingModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCancelDialog();
    }
}
