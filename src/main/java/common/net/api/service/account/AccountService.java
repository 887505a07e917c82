package common.net.api.service.account;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Wallet account calls: real-name info and cancelling the wallet.
 */
public interface AccountService {

    /** Real-name info: real_name, cert_no. */
    @FormUrlEncoded
    @POST("wallet/account/real_name")
    Call<ApiResponse> getRealNameInfo(@FieldMap Map<String, String> params);

    /** Checks the pay password and sends the cancel SMS: trade_no, sms_send_no, bank_phone. */
    @FormUrlEncoded
    @POST("wallet/account/cancel/apply")
    Call<ApiResponse> applyCancelAccount(@FieldMap Map<String, String> params);

    /** Cancels the wallet of a user without a pay password. */
    @FormUrlEncoded
    @POST("wallet/account/cancel")
    Call<ApiResponse> cancelAccount(@FieldMap Map<String, String> params);

    /** The signed-in account's status (its info; refused when the session is gone). */
    @retrofit2.http.GET("user/info")
    io.reactivex.Observable<retrofit2.Response<Map<String, Object>>> queryStatus();
}
