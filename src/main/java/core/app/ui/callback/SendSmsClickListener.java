package core.app.ui.callback;

import android.view.View;

import com.zaltelin.ui.wallet.SMSVerificationCancelAccountActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.service.account.AccountService;
import common.net.api.sign.SignUtils;
import core.app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/** "获取验证码" again: the cancel is applied for again with the password; the new trade and SMS numbers replace the old. */
public class SendSmsClickListener implements View.OnClickListener {
    public SMSVerificationCancelAccountActivity activity;

    public SendSmsClickListener(SMSVerificationCancelAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verificationLayout.startCountDown(60 * 1000);
        Map<String, String> params = new HashMap<>();
        params.put("password", activity.password);
        AppUtils.getApiClient().create(AccountService.class).applyCancelAccount(SignUtils.buildParams(params))
                .enqueue(new SignedCallback<SMSVerificationCancelAccountActivity>(activity) {
                    @Override
                    protected void onSuccess(ApiResponse response, Map<String, String> data) {
                        activity.tradeNo = data.get("trade_no");
                        activity.smsSendNo = data.get("sms_send_no");
                    }

                    @Override
                    protected void onFailed() {
                        activity.verificationLayout.cancelCountDown();
                    }
                });
    }
}
