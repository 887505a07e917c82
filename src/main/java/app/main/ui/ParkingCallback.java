/*
 * Retrofit callback that writes the car's current parking into parkingText. It shows an error text
 * on failure or a missing body, a parked line when the state is STATE_PARKED, and a not-parked
 * line otherwise.
 */
package app.main.ui;

import com.zaltelin.ui.CarDetailActivity;

import java.util.Locale;

import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import internal.core.data.model.CarParkingState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Where the car of the detail screen is parked now: the parking, since when and the fee so far.
 */
public class ParkingCallback implements Callback<CarParkingState> {

    public final CarDetailActivity activity;

    public ParkingCallback(CarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CarParkingState> call, Response<CarParkingState> response) {
        CarParkingState state = response.body();
        // An unsuccessful status and a missing body share the error path.
        if (!response.isSuccessful() || state == null) {
            activity.binding.parkingText.setText(ErrorMessages.getErrorMessage(response, null));
        } else if (state.getState() == CarParkingState.STATE_PARKED) {
            // enterTime is in seconds and is scaled to milliseconds for formatTime; the fee is
            // divided by 100, so a fee of 350 shows ¥3.50.
            activity.binding.parkingText.setText(String.format(Locale.CHINA, "停车中：%s，%s入场，当前费用¥%.2f",
                    state.getParkingName(), CommonUtils.formatTime(state.getEnterTime() * 1000L), state.getFee() / 100.0));
        } else {
            // Any state other than STATE_PARKED reads as not parked.
            activity.binding.parkingText.setText("当前未在停车");
        }
    }

    @Override
    public void onFailure(Call<CarParkingState> call, Throwable t) {
        // A transport failure replaces the line with the exception's message text.
        activity.binding.parkingText.setText(CommonUtils.getErrorMessage(t));
    }
}
