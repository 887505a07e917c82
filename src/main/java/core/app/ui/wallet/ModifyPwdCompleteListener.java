/*
 * Checks a just-entered new pay password. When it is acceptable, the confirm screen starts with it
 * and with the temp_code this screen was launched with.
 */
package core.app.ui.wallet;

import android.content.Intent;
import android.widget.Toast;

import com.zaltelin.ui.wallet.WalletSettingModifyPwdActivity;
import com.zaltelin.ui.wallet.WalletSettingModifyPwdConfirmActivity;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import shared.app.ui.wallet.PasswordCompleteListener;

/** First entry of the new password (not equal or consecutive digits): on to its second entry with the old password's proof. */
public class ModifyPwdCompleteListener implements PasswordLayout.OnPasswordCompleteListener {
    public WalletSettingModifyPwdActivity activity;

    public ModifyPwdCompleteListener(WalletSettingModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {
        if (!PasswordCompleteListener.isAcceptable(password)) {
            Toast.makeText(activity, "支付密码不能是相同或连续的数字", Toast.LENGTH_SHORT).show();
            // Clearing the boxes lets the user type a fresh password without deleting digits
            // first; nothing is started.
            activity.passwordLayout.clearDigits();
            return;
        }
        Intent intent = new Intent(activity, WalletSettingModifyPwdConfirmActivity.class);
        intent.putExtra("password", password);
        // temp_code is the proof PasswordInputListener put on this screen's intent; it is passed
        // on unchanged, or null when absent. This screen stays open behind the confirm screen.
        intent.putExtra("temp_code", activity.getIntent().getStringExtra("temp_code"));
        activity.startActivity(intent);
    }
}
