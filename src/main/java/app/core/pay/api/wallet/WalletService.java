/*
 * Retrofit declarations of the wallet's balance endpoints. All are form-encoded POSTs that take a
 * field map, so each caller builds the parameter names itself, and every reply arrives as the
 * generic ApiResponse. createRecharge yields the order_id that recharge then pays.
 */
package app.core.pay.api.wallet;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Balance calls: the records (limit, trade_section -> balance_details, next_section), recharge and withdraw. */
public interface WalletService {

    /**
     * Retrofit rejects a null key or value in a FieldMap with an IllegalArgumentException when the
     * request is built.
     */
    @FormUrlEncoded
    @POST("wallet/balance/list")
    Call<ApiResponse> getBalanceDetails(@FieldMap Map<String, String> params);

    /** A recharge order of an amount (fen): order_id, pay_type (0 password-free, 1 password). */
    @FormUrlEncoded
    @POST("wallet/recharge/create")
    Call<ApiResponse> createRecharge(@FieldMap Map<String, String> params);

    /** Pays a recharge order from a card: status SUCCESS (the bank paid) or PROCESSING, amount, card_tail, bank_code. */
    @FormUrlEncoded
    @POST("wallet/recharge")
    Call<ApiResponse> recharge(@FieldMap Map<String, String> params);

    /** Takes an amount (fen) off the balance to a card (bank_card_id, password): balance. */
    @FormUrlEncoded
    @POST("wallet/withdraw")
    Call<ApiResponse> withdraw(@FieldMap Map<String, String> params);
}
