/*
 * Adds the parking-records call's single error key, invalid_car_ids, to the ErrorType lookup with
 * its string resource.
 */
package core.app.ui.prototype;

import android.content.Context;

import com.zaltelin.R;

import core.service.network.http.error.ErrorType;

/**
 * Texts of the parking-records call's error keys.
 */
public class ParkingRecordsErrorType extends ErrorType {

    public ParkingRecordsErrorType(Context context) {
        super(context);
        put("invalid_car_ids", R.string.error_invalid_car_ids);
    }
}
