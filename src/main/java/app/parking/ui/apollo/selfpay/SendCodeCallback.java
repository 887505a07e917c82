/*
 * Handles the send-code request, and the progress dialog closes first in both outcomes. A failure
 * shows a toast. A success keeps serie_no on the activity, disables the button and starts a
 * 60-second timer that ticks every second and enables the button again at the end. The timer is
 * stored in countDownTimer so the activity can reach it.
 */
package app.parking.ui.apollo.selfpay;

import android.os.CountDownTimer;

import com.google.gson.JsonObject;
import com.zaltelin.ui.apollo.selfpay.VerifyQuestionOrderActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The code was sent: its serial number is kept for the commit and the get-code button counts
 * down a minute before it can send again.
 */
public class SendCodeCallback implements Callback<JsonObject> {

    public final VerifyQuestionOrderActivity activity;

    public SendCodeCallback(VerifyQuestionOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        AppUtils.dismissProgressDialog();
        if (!response.isSuccessful()) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        activity.serieNo = response.body().get("serie_no").getAsString();
        activity.binding.getCodeButton.setEnabled(false);
        activity.countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                // Rounds the remaining time up to whole seconds: 59990 ms gives 60 and 1200 ms
                // gives 2, so any positive remainder never reads 0.
                activity.binding.getCodeButton.setText((left + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                activity.binding.getCodeButton.setEnabled(true);
                activity.binding.getCodeButton.setText("重新获取");
            }
        }.start();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        AppUtils.dismissProgressDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(t));
    }
}
