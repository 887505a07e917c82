/*
 * Click listener that only finishes the new-password confirm screen, sets no result and returns to
 * the screen beneath; ConfirmPwdCancelListener does the same.
 */
package core.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WalletSettingModifyPwdConfirmActivity;

/** Back / 取消 of the new-password entry. */
public class ConfirmPwdBackListener implements View.OnClickListener {
    public WalletSettingModifyPwdConfirmActivity activity;

    public ConfirmPwdBackListener(WalletSettingModifyPwdConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
