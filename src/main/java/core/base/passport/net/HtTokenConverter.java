/*
 * Builds the uu_token grant form from the app config's HT client credentials and the session's
 * current access token, then posts it to the passport's token endpoint. The returned Observable is
 * cold and unsubscribed; the caller picks threads and reads the LoginResult.
 */
package core.base.passport.net;

import core.app.util.AppUtils;
import core.base.passport.model.LoginResult;
import core.base.passport.net.api.LoginApi;
import core.sdk.auth.model.config.AppConfig;
import core.sdk.auth.model.session.AccountSession;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Exchanges the signed-in UU access token for the HT (parking service) tokens of the HT client.
 */
public class HtTokenConverter {

    /**
     * Reads the session token when called, not when subscribed, so it must run after sign-in; a
     * null token is put in the form as it is.
     */
    public Observable<Response<LoginResult>> convert() {
        // Capacity 4 fits the four entries below.
        HashMap<String, String> params = new HashMap<>(4);
        params.put("grant_type", "uu_token");
        params.put("client_id", AppConfig.getInstance().htClientId);
        params.put("client_secret", AppConfig.getInstance().htClientSecret);
        params.put("uu_token", AccountSession.getInstance().accessToken);
        return AppUtils.getRetrofit().create(LoginApi.class).login(params);
    }
}
