/*
 * Adds the login call's two server error keys, captcha_expired and invalid_client, to the
 * ErrorType lookup, each paired with its own string resource.
 */
package core.app.ui.passport;

import android.content.Context;

import com.zaltelin.R;

import core.service.network.http.error.ErrorType;

/**
 * Texts of the login call's error keys.
 */
public class LoginErrorHandler extends ErrorType {

    public LoginErrorHandler(Context context) {
        super(context);
        put("captcha_expired", R.string.error_captcha_expired);
        put("invalid_client", R.string.error_invalid_client);
    }
}
