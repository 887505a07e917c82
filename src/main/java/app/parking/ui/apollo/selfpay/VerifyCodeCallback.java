/*
 * Handles the answer to submitting the verify code. On success it confirms with a toast, returns
 * RESULT_OK and closes. On an error answer or a network failure it shows the message and the
 * screen stays open.
 */
package app.parking.ui.apollo.selfpay;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zaltelin.ui.apollo.selfpay.VerifyQuestionOrderActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The phone is verified and the record questioned: the screen closes with RESULT_OK so the
 * records reload; a wrong code is shown.
 */
public class VerifyCodeCallback implements Callback<JsonObject> {

    public final VerifyQuestionOrderActivity activity;

    public VerifyCodeCallback(VerifyQuestionOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Dismissed first on both paths, so the dialog does not stay up once any answer has
        // arrived.
        AppUtils.dismissProgressDialog();
        if (!response.isSuccessful()) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        CommonUtils.showToast(activity, "已提交，我们会尽快核实");
        // Set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        AppUtils.dismissProgressDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(t));
    }
}
