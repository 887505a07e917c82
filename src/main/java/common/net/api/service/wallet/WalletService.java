package common.net.api.service.wallet;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Wallet account.
 */
public interface WalletService {

    /** The wallet account: balance (cents). */
    @FormUrlEncoded
    @POST("wallet/account")
    Call<ApiResponse> getWalletAccount(@FieldMap Map<String, String> params);
}
