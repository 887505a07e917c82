/*
 * Shows a one-button LoginCountDialog titled with the security code name. It tells the user that
 * the code is the three digits after the signature strip on the back of a credit card.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.VerifyBankCardWithoutIdentity;

import lib.app.ui.dialog.widget.LoginCountDialog;

/**
 * Tip icon of the credit card security code (CVN2): explains where to find it on the card.
 */
public class SecurityCodeTipListener implements View.OnClickListener {

    public VerifyBankCardWithoutIdentity activity;

    public SecurityCodeTipListener(VerifyBankCardWithoutIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginCountDialog dialog = new LoginCountDialog(activity, R.style.Dialog, "安全码", null);
        dialog.message = "安全码是信用卡背面签名栏后的三位数字";
        dialog.confirmText = "知道了";
        dialog.show();
    }
}
