/*
 * Builds the small-amount password-free setting request, signs it and sends it asynchronously; the
 * result goes only to the caller's callback.
 */
package shared.sdk.pay.net.api;

import common.net.api.model.response.ApiResponse;
import common.net.api.service.payauth.PaySettingService;
import common.net.api.sign.SignUtils;
import core.app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

/**
 * Pay authorisation calls of the wallet.
 */
public class PayAuthApi {

    /**
     * Turns small-amount password-free payment on (bizType 1) or off (0) for payments up to
     * limit cents, authorised by the pay password.
     */
    public void authenticate(int bizType, int limit, String password, Callback<ApiResponse> callback) {
        // All values go as text: bizType 1 and limit 5000 become "1" and "5000", and buildParams
        // then signs the whole map before enqueue sends it.
        Map<String, String> params = new HashMap<>();
        params.put("biz_type", String.valueOf(bizType));
        params.put("limit", String.valueOf(limit));
        params.put("password", password);
        AppUtils.getApiClient().create(PaySettingService.class)
                .updateSmallAmountAuth(SignUtils.buildParams(params)).enqueue(callback);
    }
}
