package core.sdk.net.api.service;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The find-password calls after the ID check: the SMS code to the account's phone, its check, and
 * the new password.
 */
public interface ApiService {

    /** Sends the code for the temp_code of the ID check: serie_no. */
    @FormUrlEncoded
    @POST("wallet/password/find/sms/send")
    Call<ApiResponse> sendFindPwdSmsCode(@FieldMap Map<String, String> params);

    /** Checks temp_code, serie_no and captcha: a new temp_code for the reset. */
    @FormUrlEncoded
    @POST("wallet/password/find/sms/verify")
    Call<ApiResponse> verifyFindPwdSmsCode(@FieldMap Map<String, String> params);

    /** Sets new_password with the code (temp_code) of the SMS check. */
    @FormUrlEncoded
    @POST("wallet/password/reset")
    Call<ApiResponse> resetPassword(@FieldMap Map<String, String> params);
}
