/*
 * Asks again for the SMS code on the SMS screen. It reads the bank card id from the screen's
 * intent and starts the button's count-down at once. The new serial number is written back into
 * that same intent, so later reads of serieNo get the latest code's serial.
 */
package shared.app.ui.wallet;

import android.app.Activity;
import android.view.View;

import com.zaltelin.ui.wallet.SMSVerificationWithoutIdentity;

import java.util.HashMap;
import java.util.Map;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;
import core.app.util.AppUtils;
import modules.sdk.wallet.api.bankcard.VerifyCodeApi;

/** "获取验证码" again: the bank texts a new code for the card; its serial replaces the screen's "serieNo". */
public class SendCodeClickListener implements View.OnClickListener {
    public final SMSVerificationWithoutIdentity activity;

    public SendCodeClickListener(SMSVerificationWithoutIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 60 * 1000 is sixty seconds in milliseconds. The count-down starts before any answer
        // arrives.
        activity.verificationLayout.startCountDown(60 * 1000);
        Map<String, String> params = new HashMap<>();
        params.put("bank_card_id", activity.getIntent().getStringExtra("bankCardID"));
        AppUtils.getApiClient().create(VerifyCodeApi.class).resendSmsCode(SignUtils.buildParams(params))
                .enqueue(new SignedCallback<Activity>(activity) {
                    @Override
                    protected void onSuccess(ApiResponse response, Map<String, String> data) {
                        // putExtra changes the intent the screen already holds, so the other
                        // extras stay and only serieNo is replaced.
                        activity.getIntent().putExtra("serieNo", data.get("serie_no"));
                    }

                    @Override
                    protected void onFailed() {
                        // A failed request stops the count-down that was started before sending.
                        SendCodeClickListener.this.activity.verificationLayout.cancelCountDown();
                    }
                });
    }
}
