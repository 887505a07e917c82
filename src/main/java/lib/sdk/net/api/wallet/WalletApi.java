package lib.sdk.net.api.wallet;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Wallet server calls (signed form posts, signed replies): wallet info, real-name info and the wallet-opening steps.
 */
public interface WalletApi {

    /** Balance (cents) and bound bank cards (bank_cards) of the user's wallet. */
    @FormUrlEncoded
    @POST("wallet/info")
    Call<ApiResponse> getWalletInfo(@FieldMap Map<String, String> params);

    /** Real-name state of the wallet: real_name, cert_no, identity_status. */
    @FormUrlEncoded
    @POST("wallet/real_name")
    Call<ApiResponse> getRealNameInfo(@FieldMap Map<String, String> params);

    /** The identity on file (real_name, identity_id: the full number only to its owner's add-card step). */
    @FormUrlEncoded
    @POST("wallet/identity")
    Call<ApiResponse> fetchIdentityInfo(@FieldMap Map<String, String> params);

    /** Cancels the wallet with the SMS code of the cancel application (trade_no, sms_send_no, captcha): status. */
    @FormUrlEncoded
    @POST("wallet/account/cancel")
    Call<ApiResponse> cancelAccount(@FieldMap Map<String, String> params);

    /** Identity pictures on file for opening the wallet (status, front_pic, back_pic, cust_name). */
    @FormUrlEncoded
    @POST("wallet/bind_config")
    Call<ApiResponse> fetchBindConfig(@FieldMap Map<String, String> params);

    /** Bank cards of the wallet. */
    @FormUrlEncoded
    @POST("wallet/cards")
    Call<ApiResponse> fetchCardList(@FieldMap Map<String, String> params);

    /** Submits the ID card (pictures, number, name, dates) for the wallet. */
    @FormUrlEncoded
    @POST("wallet/cert/submit")
    Call<ApiResponse> submitCert(@FieldMap Map<String, String> params);

    /** Password-free payment: small_amount_open (1 = on), small_amount_limit (cents), pay_mode (1 = can open, 2 = bind a card first). */
    @FormUrlEncoded
    @POST("wallet/pay_setting")
    Call<ApiResponse> getFreePwdStatus(@FieldMap Map<String, String> params);
}
