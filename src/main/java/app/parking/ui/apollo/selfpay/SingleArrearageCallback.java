/*
 * Receives the answer to the pay screen's fee request. A fee body is stored on the activity and
 * shown, and paying is unblocked. An error answer, an empty body or a network failure instead
 * shows a message and closes the screen. Both outcomes first dismiss the loading indicator.
 */
package app.parking.ui.apollo.selfpay;

import android.widget.Toast;

import app.base.data.model.FeeInfo;
import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * The fee of the current parking to pay (feeInfo); without it there is nothing to pay and the screen closes.
 */
public class SingleArrearageCallback implements Callback<FeeInfo> {

    public final ParkingRecordsSubmitOrderActivity activity;

    public SingleArrearageCallback(ParkingRecordsSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<FeeInfo> call, Response<FeeInfo> response) {
        // A successful answer without a body counts as a failure, with 获取费用失败 as the fallback
        // message.
        if (response.isSuccessful() && response.body() != null) {
            // Stored before loaded runs, since showFeeInfo reads the fee from the activity.
            activity.feeInfo = response.body();
            loaded(activity);
        } else {
            failed(activity, ErrorMessages.getErrorMessage(response, "获取费用失败"));
        }
    }

    @Override
    public void onFailure(Call<FeeInfo> call, Throwable t) {
        failed(activity, ErrorMessages.fromThrowable(t));
    }

    /** The fee data is in: shown, and paying is allowed. */
    static void loaded(ParkingRecordsSubmitOrderActivity activity) {
        AppUtils.dismissLoading();
        activity.submitBlocked = false;
        ParkingRecordsSubmitOrderActivity.showFeeInfo(activity);
    }

    static void failed(ParkingRecordsSubmitOrderActivity activity, String message) {
        AppUtils.dismissLoading();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
