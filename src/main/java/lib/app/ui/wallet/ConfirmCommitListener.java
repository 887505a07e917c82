/*
 * Runs when the user confirms the identity dialog. It packs the four values captured at
 * construction into a result Intent, marks it RESULT_OK and closes the form. The values are
 * therefore fixed when the listener is built, not when it is confirmed.
 */
package lib.app.ui.wallet;

import android.app.Activity;
import android.content.Intent;

import com.zaltelin.ui.wallet.EditIdentityInfoActivity;

import lib.app.ui.dialog.ConfirmInfoDialog;

/**
 * Confirmed identity of the identity form: returned to the caller as cert_no, cert_name,
 * cert_sign_date and cert_expire_date, the dates as yyyyMMdd ("长期有效" as 99991230).
 */
public class ConfirmCommitListener implements ConfirmInfoDialog.OnConfirmListener {

    /** The expiry date that stands for "no end date". */
    public static final String LONG_TERM = "99991230";

    public EditIdentityInfoActivity activity;
    public String name;
    public String identityNumber;
    public String startDate;
    public String endDate;

    public ConfirmCommitListener(EditIdentityInfoActivity activity, String name, String identityNumber,
                                 String startDate, String endDate) {
        this.activity = activity;
        this.name = name;
        this.identityNumber = identityNumber;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onConfirm() {
        Intent data = new Intent();
        data.putExtra("cert_no", identityNumber);
        data.putExtra("cert_name", name);
        // Dashes are stripped, so 2020-01-05 becomes 20200105; startDate must not be null here.
        data.putExtra("cert_sign_date", startDate.replace("-", ""));
        // The long-term label is compared exactly; any other text, such as 2040-01-05, just loses
        // its dashes and becomes 20400105.
        data.putExtra("cert_expire_date", "长期有效".equals(endDate) ? LONG_TERM : endDate.replace("-", ""));
        // The result is set before finish so that the caller receives it in onActivityResult.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
