/*
 * Adds the SMS code request's error keys, too_frequent and invalid_mobile, to the ErrorType
 * lookup, each with its own string resource.
 */
package core.app.ui.prototype;

import android.content.Context;

import com.zaltelin.R;

import core.service.network.http.error.ErrorType;

/**
 * Texts of the SMS-code request's error keys.
 */
public class CaptchaErrorType extends ErrorType {

    public CaptchaErrorType(Context context) {
        super(context);
        put("too_frequent", R.string.error_too_frequent);
        put("invalid_mobile", R.string.error_invalid_mobile);
    }
}
