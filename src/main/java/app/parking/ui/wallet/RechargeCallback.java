/*
 * Answers the recharge payment request: every outcome first resets the password input, and when
 * the recharge needed no password it also hides notNeedPasswordLayout. Only a "SUCCESS" status
 * opens the success page with the server's amount, card tail and bank code and closes the recharge
 * screen; any other status shows a toast and leaves the screen open.
 */
package app.parking.ui.wallet;

import android.content.Intent;

import com.zaltelin.ui.wallet.BalanceRechargeActivity;
import com.zaltelin.ui.wallet.RechargeSuccessActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import core.app.util.AppUtils;

import java.util.Map;

/** The recharge's answer: paid by the bank -> the success page; still with the bank -> said so; refused -> the reason. */
public class RechargeCallback extends SignedCallback<BalanceRechargeActivity> {
    public final boolean needPassword;

    public RechargeCallback(BalanceRechargeActivity activity, boolean needPassword) {
        super(activity);
        this.needPassword = needPassword;
    }

    /**
     * Shared cleanup, so success, error and failure leave the same input state.
     */
    private void done() {
        AppUtils.resetPasswordInput();
        if (!needPassword) {
            activity.notNeedPasswordLayout.hide(null);
        }
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        done();
        // A missing status also counts as not yet successful.
        if (!"SUCCESS".equals(data.get("status"))) {
            showToast("充值已提交，银行处理中");
            return;
        }
        Intent intent = new Intent(activity, RechargeSuccessActivity.class);
        intent.putExtra("amount", data.get("amount"));
        intent.putExtra("card_id_tail", data.get("card_tail"));
        intent.putExtra("bank_code", data.get("bank_code"));
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onError(int code, String message) {
        done();
        super.onError(code, message);
    }

    @Override
    protected void onFailed() {
        done();
    }
}
