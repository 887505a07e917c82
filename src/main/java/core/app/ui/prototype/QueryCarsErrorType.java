/*
 * Adds the car-list call's single error key, login_required, to the ErrorType lookup with its
 * string resource.
 */
package core.app.ui.prototype;

import android.content.Context;

import com.zaltelin.R;

import core.service.network.http.error.ErrorType;

/**
 * Texts of the car-list call's error keys.
 */
public class QueryCarsErrorType extends ErrorType {

    public QueryCarsErrorType(Context context) {
        super(context);
        put("login_required", R.string.error_login_required);
    }
}
