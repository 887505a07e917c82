package lib.app.ui.wallet;

import android.content.Intent;

import com.zaltelin.ui.wallet.VerifyBankCardWithoutIdentity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

/**
 * Reply of the bind application: the bank has sent its SMS code, which the next screen takes
 * with the card id, the serial number of the application and the bank phone.
 */
public class BindCardCallback extends SignedCallback<VerifyBankCardWithoutIdentity> {

    public BindCardCallback(VerifyBankCardWithoutIdentity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.zaltelin.ui.wallet.SMSVerificationWithoutIdentity");
        intent.putExtra("bankPhoneNumber", activity.bankCardLayout.getBankPhoneNumber());
        intent.putExtra("bankCardID", data.get("bank_card_id"));
        intent.putExtra("serieNo", data.get("serie_no"));
        intent.putExtra("source", activity.getIntent().getIntExtra("source", -1));
        activity.startActivity(intent);
    }
}
