package modules.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.SMSVerificationWithIdentity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import modules.sdk.wallet.api.bankcard.VerifyCodeApi;
import modules.sdk.wallet.security.ResponseHelper;
import core.app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/** "获取验证码" again: the bank texts a new code for the card; its serial replaces the old one. */
public class VerificationCodeClickListener implements View.OnClickListener {
    public SMSVerificationWithIdentity activity;

    public VerificationCodeClickListener(SMSVerificationWithIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 60 * 1000 is 60000 milliseconds, a one-minute countdown started before the request, so
        // it runs while the request is pending.
        activity.verificationLayout.startCountDown(60 * 1000);
        Map<String, String> params = new HashMap<>();
        params.put("bank_card_id", activity.getIntent().getStringExtra("bankCardID"));
        // The parameters are signed by ResponseHelper before sending, and the callback's outcome
        // goes to onSuccess with the reply's data map or to onFailed.
        AppUtils.getApiClient().create(VerifyCodeApi.class).resendSmsCode(ResponseHelper.signParams(params))
                .enqueue(new SignedCallback<SMSVerificationWithIdentity>(activity) {
                    @Override
                    protected void onSuccess(ApiResponse response, Map<String, String> data) {
                        // A reply without serie_no stores null as the serial.
                        activity.serieNo = data.get("serie_no");
                    }

                    @Override
                    protected void onFailed() {
                        activity.verificationLayout.cancelCountDown();
                    }
                });
    }
}
