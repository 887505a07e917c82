/*
 * Retrofit declaration of one form-encoded POST: the caller's map is sent as form fields, and the
 * ApiResponse arrives through an RxJava Observable.
 */
package core.sdk.network.api.service;

import common.net.api.model.response.ApiResponse;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The bind application of a card with the identity on file (wallet/card/apply_bind). */
public interface BankCardApi {
    @FormUrlEncoded
    @POST("wallet/card/apply_bind")
    Observable<ApiResponse> verifyBankCard(@FieldMap Map<String, String> params);
}
