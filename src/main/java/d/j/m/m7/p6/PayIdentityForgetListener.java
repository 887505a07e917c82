/*
 * Opens WalletSettingFindPwdByIDActivity from the layout's own context when the sheet's
 * forgot-password link is tapped.
 */
package d.j.m.m7.p6;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.wallet.WalletSettingFindPwdByIDActivity;
import com.zaltelin.ui.wallet.preferences.PayIdentityVerifyLayout;

/** "忘记密码" of the password sheet: recover the password by ID number. */
public class PayIdentityForgetListener implements View.OnClickListener {
    public PayIdentityVerifyLayout layout;

    public PayIdentityForgetListener(PayIdentityVerifyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The sheet is not hidden before the new screen opens.
        layout.getContext().startActivity(new Intent(layout.getContext(), WalletSettingFindPwdByIDActivity.class));
    }
}
