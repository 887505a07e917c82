package modules.sdk.data.api.fee;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import modules.sdk.data.model.ArrearageDetail;
import modules.sdk.data.model.FeeInfo;
import modules.sdk.data.model.OfflineFeeItem;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Fee endpoints of the arrears screens.
 */
public interface FeeService {

    /**
     * A merged arrears payment. Query: reflash=true asks the server for the current state.
     */
    @GET("fees/{fee_id}")
    Call<FeeInfo> getFee(@Path("fee_id") String feeId, @QueryMap Map<String, String> params);

    /**
     * The arrears orders a payment settled. Query: page_limit, section.
     */
    @GET("orders/{order_id}/receipts")
    Call<ArrayList<OfflineFeeItem>> getReceipts(@Path("order_id") String orderId, @QueryMap Map<String, String> params);

    /**
     * A single paid arrears order. Query: reflash.
     */
    @GET("fees/{fee_id}/detail")
    Observable<Response<ArrearageDetail>> getFeeDetail(@Path("fee_id") String feeId, @QueryMap Map<String, String> params);
}
