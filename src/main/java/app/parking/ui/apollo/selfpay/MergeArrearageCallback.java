/*
 * Retrofit callback for the merged unpaid-order request. A successful, non-empty list is stored
 * whole in arrearageRecords. It then reports through the same loaded and failed methods of
 * SingleArrearageCallback that the single-order path uses, so both requests end on the screen the
 * same way. An empty list counts as a failure with the not-found default text, and a transport
 * error passes the throwable's message.
 */
package app.parking.ui.apollo.selfpay;

import core.common.data.model.ArrearageRecord;
import core.service.network.http.error.ErrorMessages;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * The unpaid orders to pay together (arrearageRecords).
 */
public class MergeArrearageCallback implements Callback<List<ArrearageRecord>> {

    public final ParkingRecordsSubmitOrderActivity activity;

    public MergeArrearageCallback(ParkingRecordsSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<ArrearageRecord>> call, Response<List<ArrearageRecord>> response) {
        if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
            activity.arrearageRecords = response.body();
            SingleArrearageCallback.loaded(activity);
        } else {
            SingleArrearageCallback.failed(activity, ErrorMessages.getErrorMessage(response, "欠费记录不存在"));
        }
    }

    @Override
    public void onFailure(Call<List<ArrearageRecord>> call, Throwable t) {
        SingleArrearageCallback.failed(activity, ErrorMessages.fromThrowable(t));
    }
}
