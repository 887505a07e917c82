/*
 * Shows a one-button dialog explaining that the validity date is the month and year printed on the
 * front of the credit card, with an example.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.VerifyBankCardWithoutIdentity;

import lib.app.ui.dialog.widget.LoginCountDialog;

/**
 * Tip icon of the credit card validity date: explains where to find it on the card.
 */
public class ValidityDateTipListener implements View.OnClickListener {

    public VerifyBankCardWithoutIdentity activity;

    public ValidityDateTipListener(VerifyBankCardWithoutIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginCountDialog dialog = new LoginCountDialog(activity, R.style.Dialog, "有效期", null);
        dialog.message = "有效期是信用卡正面的月份/年份，如 08/27";
        dialog.confirmText = "知道了";
        dialog.show();
    }
}
