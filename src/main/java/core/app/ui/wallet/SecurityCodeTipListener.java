/*
 * Opens a cancelable alert explaining where the credit card's security code is printed. Its button
 * only dismisses it, and nothing on the screen changes.
 */
package core.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.VerifyBankCardWithIdentity;

import core.app.util.AppUtils;

/** The "?" of the credit card field: where to find it. */
public class SecurityCodeTipListener implements View.OnClickListener {
    public VerifyBankCardWithIdentity activity;

    public SecurityCodeTipListener(VerifyBankCardWithIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showAlertDialog(activity, "信用卡安全码", "安全码是信用卡背面签名栏后三位数字", true, dialog -> dialog.dismiss());
    }
}
