package common.net.api.service.payauth;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Pay settings: small-amount password-free payment.
 */
public interface PaySettingService {

    /** Current pay settings: small_amount_open (1 = on), small_amount_limit. */
    @FormUrlEncoded
    @POST("wallet/pay_setting")
    Call<ApiResponse> getPaySetting(@FieldMap Map<String, String> params);

    /** Turns small-amount password-free payment on (biz_type 1) or off (0) with the pay password. */
    @FormUrlEncoded
    @POST("wallet/pay_setting/small_amount")
    Call<ApiResponse> updateSmallAmountAuth(@FieldMap Map<String, String> params);
}
