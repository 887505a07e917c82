/*
 * Asks for the wallet's real-name state through the identity query API and passes the asynchronous
 * reply to the given callback.
 */
package app.core.pay.api.realname;

import common.net.api.model.response.ApiResponse;
import core.app.util.AppUtils;
import core.payment.wallet.request.RequestHelper;
import sdk.wallet.api.identity.IdentityQueryApi;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

/** The wallet's real-name state (real_name, cert_no, identity_status); authCode when given. */
public class RealNameRepository {
    public void getRealNameInfo(String authCode, Callback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<>();
        // With a null authCode the map stays empty. Unlike CardRepository, the parameters then go
        // through withBody rather than withQuery.
        if (authCode != null) {
            params.put("auth_code", authCode);
        }
        AppUtils.getApiClient().create(IdentityQueryApi.class).withBody(RequestHelper.buildRequestParams(params)).enqueue(callback);
    }
}
