/*
 * Adds the parks search call's single error key, invalid_location, to the ErrorType lookup with
 * its string resource.
 */
package core.app.ui.prototype;

import android.content.Context;

import com.zaltelin.R;

import core.service.network.http.error.ErrorType;

/**
 * Texts of the parks-by-radius call's error keys.
 */
public class SearchParksErrorType extends ErrorType {

    public SearchParksErrorType(Context context) {
        super(context);
        put("invalid_location", R.string.error_invalid_location);
    }
}
