/*
 * Closes the modify-password verification screen when its back arrow is tapped, by finishing the
 * activity. Unlike the new-password screen, there is no cancel dialog.
 */
package core.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WalletSettingVerifyModifyPwdActivity;

/**
 * Back arrow of the modify-password verification screen.
 */
public class SettingTitleBackListener implements View.OnClickListener {

    public WalletSettingVerifyModifyPwdActivity activity;

    public SettingTitleBackListener(WalletSettingVerifyModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
