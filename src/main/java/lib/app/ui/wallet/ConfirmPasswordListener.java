/*
 * Checks the re-entered pay password against the one passed from the first entry screen once all
 * boxes are filled.
 */
package lib.app.ui.wallet;

import android.widget.Toast;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.ConfirmPayPwdActivity;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import core.app.util.AppUtils;

/** The second entry must equal the first ("password" extra); then it is set, else back to the first entry. */
public class ConfirmPasswordListener implements PasswordLayout.OnPasswordCompleteListener {
    public ConfirmPayPwdActivity activity;

    public ConfirmPasswordListener(ConfirmPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {
        // A missing extra gives null, which never equals the entered password, so that case also
        // counts as a mismatch.
        if (!password.equals(activity.getIntent().getStringExtra("password"))) {
            Toast.makeText(activity, "两次输入的密码不一致，请重新设置", Toast.LENGTH_SHORT).show();
            // Finishing instead of clearing the boxes sends the user back to enter a new first
            // password.
            activity.finish();
            return;
        }
        // The loading dialog is shown before confirmPwd is called with the matched password.
        AppUtils.showLoading(activity, activity.getString(R.string.pleawse_wait), activity.getString(R.string.data_downloading), false, null);
        activity.confirmPwd(password);
    }
}
