/*
 * Serves both as the success handler of the car's auth-status request and as the click handler of
 * the parking-records row. The row gets this listener only after a usable reply, so the records
 * entry is wired only once the car's status has been received.
 */
package app.main.ui;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.CarDetailActivity;
import com.zaltelin.ui.CarParkingRecordsActivity;

import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import modules.sdk.data.model.CarIdentityInfo;
import retrofit2.Response;

/**
 * The server's auth status of the detail screen's car: a changed status is taken over and the
 * labels (and, once authenticated, the arrears) follow it. The car's state being known, its
 * parking records entry opens the records of this car.
 */
public class AuthSuccessConsumer implements Consumer<Response<CarIdentityInfo>>, View.OnClickListener {

    public final CarDetailActivity activity;

    public AuthSuccessConsumer(CarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<CarIdentityInfo> response) {
        CarIdentityInfo info = response.body();
        // A failed status or a missing body toasts the error and returns before the row is wired,
        // so the records entry keeps whatever listener it already had.
        if (!response.isSuccessful() || info == null) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        activity.binding.recordLayout.setOnClickListener(this);
        // Only a changed status is stored and redrawn. setAuthStatus runs first, so the car
        // already holds the new status when showAuthStatus is called.
        if (info.authStatus != activity.car.getAuthStatus()) {
            activity.car.setAuthStatus(info.authStatus);
            activity.showAuthStatus();
        }
    }

    @Override
    public void onClick(View v) {
        // Plate number and colour are read from the car at click time, not when the listener was
        // attached, and go out as the carNum and carColor extras.
        Intent intent = new Intent(activity, CarParkingRecordsActivity.class);
        intent.putExtra("carNum", activity.car.getCarNumber());
        intent.putExtra("carColor", activity.car.getPlateColor());
        activity.startActivity(intent);
    }
}
