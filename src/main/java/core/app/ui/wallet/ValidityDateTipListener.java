/*
 * Opens a cancelable alert telling where a credit card's validity date is printed. The button only
 * dismisses it, and no field changes.
 */
package core.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.VerifyBankCardWithIdentity;

import core.app.util.AppUtils;

/** The "?" of the credit card field: where to find it. */
public class ValidityDateTipListener implements View.OnClickListener {
    public VerifyBankCardWithIdentity activity;

    public ValidityDateTipListener(VerifyBankCardWithIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showAlertDialog(activity, "信用卡有效期", "有效期是信用卡正面卡号下方的月/年", true, dialog -> dialog.dismiss());
    }
}
