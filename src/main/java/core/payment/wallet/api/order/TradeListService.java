package core.payment.wallet.api.order;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Bill list.
 */
public interface TradeListService {

    /** One page of bills (limit, trade_section): trade_details, next_section. */
    @FormUrlEncoded
    @POST("wallet/trade/list")
    Call<ApiResponse> queryTradeList(@FieldMap Map<String, String> params);
}
