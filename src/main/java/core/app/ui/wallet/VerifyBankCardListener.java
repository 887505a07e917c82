/*
 * Handles the reply to the card binding request. It closes the progress dialog and checks the
 * signature, then either shows the server's error or opens the SMS screen.
 */
package core.app.ui.wallet;

import android.content.Intent;

import com.zaltelin.ui.wallet.VerifyBankCardWithIdentity;

import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;
import core.app.util.AppUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * The bind application with the identity on file: the bank texts its code to the bank phone ->
 * the SMS screen (card id, serial, phone, source); refused -> the bank's reason.
 */
public class VerifyBankCardListener implements Observer<ApiResponse> {
    public VerifyBankCardWithIdentity activity;

    public VerifyBankCardListener(VerifyBankCardWithIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResponse response) {
        AppUtils.dismissProgressDialog();
        // A bad signature stops before the data is parsed, so nothing from an unverified reply is
        // used.
        if (!SignUtils.verifySign(response)) {
            core.payment.common.support.util.CommonUtils.showToast(activity, "服务端签名错误");
            return;
        }
        Map<String, String> data = SignUtils.parseData(response);
        int code = ApiResponse.getCode(data);
        // Any non-zero code is an error. Its text is built by ApiResponse.formatErrorMessage from
        // the code and the reply's message, and shown in a cancelable alert.
        if (code != 0) {
            AppUtils.showAlertDialog(activity, null, ApiResponse.formatErrorMessage(code, ApiResponse.getMessage(data)), true, dialog -> dialog.dismiss());
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.zaltelin.ui.wallet.SMSVerificationWithIdentity");
        // The phone comes from the card layout, the card id and serie_no from the reply, and
        // source from this screen's own intent, or -1 when it was never set.
        intent.putExtra("bankPhoneNumber", activity.cardLayout.getBankPhoneNumber());
        intent.putExtra("bankCardID", data.get("bank_card_id"));
        intent.putExtra("serieNo", data.get("serie_no"));
        intent.putExtra("source", activity.getIntent().getIntExtra("source", -1));
        activity.startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
        // Network failures also close the progress dialog before the toast, so it doesn't stay on
        // screen.
        AppUtils.dismissProgressDialog();
        core.payment.common.support.util.CommonUtils.showToast(activity, "网络连接失败，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
