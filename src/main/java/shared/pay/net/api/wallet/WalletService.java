/*
 * Retrofit calls for the two SMS steps; both post form fields and return unstarted Calls whose
 * ApiResponse the caller checks.
 */
package shared.pay.net.api.wallet;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Re-signing small-amount password-free payment by SMS: send (account_no = card) -> mobile, sms_send_no; verify. */
public interface WalletService {

    /**
     * The send reply carries mobile and sms_send_no, the fields SmsSendResult reads.
     */
    @FormUrlEncoded
    @POST("wallet/sms/small_amount/send")
    Call<ApiResponse> sendSmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("wallet/sms/small_amount/verify")
    Call<ApiResponse> verifySmsCode(@FieldMap Map<String, String> params);
}
