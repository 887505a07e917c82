/*
 * Retrofit interface of the month-card endpoints. List calls come in pairs: a first call with
 * query parameters, and a cursor call for later pages, where the cursor comes from
 * getNextPageToken applied to the previous response. Creating an order is a form POST whose fields
 * go in the body. Its answer, like the pay-state lookup, is a raw JsonObject the caller reads.
 * Every call yields the whole Response, so callers see status codes and headers, not just bodies,
 * and errors come through the same stream.
 */
package shared.biz.apollo.repository.order;

import com.rallenex.biz_apollo.bo.MonthCard;

import core.service.network.http.error.ErrorMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Month cards on the app's server: the cards parkings sell and the cards the user has bought.
 * Lists that have more pages carry a Link header whose next URL holds a "cursor".
 */
public interface ParkListApi {

    /**
     * The month cards sold at some parkings, by park id. Query: parking_ids (comma-joined park
     * ids), car_size (e.g. "0,1").
     */
    @GET("month_cards/by_parking")
    Observable<Response<HashMap<String, List<MonthCard>>>> queryMonthCards(@QueryMap Map<String, String> params);

    /** The first page of the user's month cards. Query: page_size. */
    @GET("user/month_cards")
    Observable<Response<ArrayList<MonthCard>>> getCards(@QueryMap Map<String, String> params);

    /** A later page of the user's month cards. */
    @GET("user/month_cards")
    Observable<Response<ArrayList<MonthCard>>> getNextCards(@Query("cursor") String cursor);

    /** The month-card services sold at a parking (car_size e.g. "0,1"). */
    @GET("parkings/{park_id}/month_services")
    Observable<Response<List<com.rallenex.biz_apollo.bo.MonthCardInfo>>> query(@retrofit2.http.Path("park_id") String parkId,
                                                                                @QueryMap Map<String, String> params);

    /** The price of a parking's service for a car: start_time (seconds), car_id, plate_color. */
    @GET("parkings/{park_id}/month_services/{service_id}/price")
    Observable<Response<modules.core.biz.model.PriceInfo>> queryPrice(@retrofit2.http.Path("park_id") String parkId,
            @retrofit2.http.Path("service_id") String serviceId, @QueryMap Map<String, String> params);

    /** Orders a parking's month-card service: pay_type, car_id, start_time (seconds), plate_color; answers order_id and pay_info. */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("parkings/{park_id}/month_services/{service_id}/orders")
    Observable<Response<com.google.gson.JsonObject>> createMonthCardOrder(@retrofit2.http.Path("park_id") String parkId,
            @retrofit2.http.Path("service_id") String serviceId, @retrofit2.http.FieldMap Map<String, Object> fields);

    /** A month-card service order's pay state (status 1 = paid); reflash asks the pay channel again. */
    @GET("month_service_orders/{order_id}")
    Observable<Response<com.google.gson.JsonObject>> queryPayStatus(@retrofit2.http.Path("order_id") String orderId,
                                                                    @Query("reflash") String reflash);

    /** The cursor of the next page of a list response, or null on the last page. */
    static String getNextPageToken(Response<?> response) {
        // Reading the cursor is left to ErrorMessages.getNextCursor. Pass the result to
        // getNextCards for the next page, and stop paging when it is null.
        return ErrorMessages.getNextCursor(response);
    }
}
