/*
 * Observer for the single unpaid-order request. A successful response with at least one record
 * stores the first one as singleArrearage and reports loaded. A failed or empty response, or a
 * stream error, reports failed with a message through SingleArrearageCallback. onSubscribe and
 * onComplete do nothing, so no Disposable is kept here.
 */
package app.parking.ui.apollo.selfpay;

import core.common.data.model.ArrearageRecord;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import retrofit2.Response;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * The one unpaid order to pay (singleArrearage).
 */
public class ArrearageObserver implements Observer<Response<List<ArrearageRecord>>> {

    public final ParkingRecordsSubmitOrderActivity activity;

    public ArrearageObserver(ParkingRecordsSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<List<ArrearageRecord>> response) {
        // Only element 0 is used and any further records are ignored. An empty list goes to failed
        // with the not-found default text.
        if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
            activity.singleArrearage = response.body().get(0);
            SingleArrearageCallback.loaded(activity);
        } else {
            SingleArrearageCallback.failed(activity, ErrorMessages.getErrorMessage(response, "欠费记录不存在"));
        }
    }

    @Override
    public void onError(Throwable e) {
        SingleArrearageCallback.failed(activity, ErrorMessages.fromThrowable(e));
    }

    @Override
    public void onComplete() {
    }
}
