/*
 * One success handler serves two bind screens, told apart at run time by the activity type. After
 * a new pay password it shows a toast, finishes both password screens and brings the card list
 * back on top. After the bank card check it starts the SMS screen with the phone from the form,
 * the card id and serial number from the reply, and the caller's source.
 */
package lib.app.ui.wallet;

import android.app.Activity;
import android.content.Intent;

import com.zaltelin.ui.wallet.ConfirmPayPwdActivity;
import com.zaltelin.ui.wallet.SetPayPwdActivity;
import com.zaltelin.ui.wallet.VerifyBankCardWithoutIdentity;
import com.zaltelin.ui.wallet.WalletBankCardActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

/**
 * Reply of a bind step. From the bank card check: the bank has sent its SMS code, which the next
 * screen takes with the card id, the serial number of the application and the bank phone. From
 * the new pay password (source 13): the card is bound; back to the card list.
 */
public class BindCardCallback extends SignedCallback<Activity> {

    public BindCardCallback(VerifyBankCardWithoutIdentity activity) {
        super(activity);
    }

    public BindCardCallback(ConfirmPayPwdActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        // The constructors accept only these two types, so anything that is not a
        // ConfirmPayPwdActivity is a VerifyBankCardWithoutIdentity and the cast below holds.
        if (activity instanceof ConfirmPayPwdActivity) {
            showToast("银行卡绑定成功");
            ((ConfirmPayPwdActivity) activity).finishActivitiesOfClasses(SetPayPwdActivity.class, ConfirmPayPwdActivity.class);
            // With a card list already in the task, CLEAR_TOP closes the screens above it and
            // returns to it instead of stacking a second list.
            activity.startActivity(new Intent(activity, WalletBankCardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            return;
        }
        VerifyBankCardWithoutIdentity verify = (VerifyBankCardWithoutIdentity) activity;
        Intent intent = new Intent();
        intent.setClassName(activity, "com.zaltelin.ui.wallet.SMSVerificationWithoutIdentity");
        // The phone is read from the form as it stands now, not from the reply.
        intent.putExtra("bankPhoneNumber", verify.bankCardLayout.getBankPhoneNumber());
        intent.putExtra("bankCardID", data.get("bank_card_id"));
        intent.putExtra("serieNo", data.get("serie_no"));
        // The default is -1 when the caller gave no source, unlike the default of 2 in the
        // add-card password check.
        intent.putExtra("source", activity.getIntent().getIntExtra("source", -1));
        activity.startActivity(intent);
    }
}
