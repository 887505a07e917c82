/*
 * Retrofit calls for the user's charging orders; both return Response so the Link header naming
 * the next page stays readable.
 */
package shared.core.api.service.charging;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import shared.core.api.model.ChargingOrder;

/**
 * 用户的充电订单，按游标分页（Link 头给出下一页）
 */
public interface ChargingService {

    @GET("charging/orders")
    Observable<Response<List<ChargingOrder>>> getOrders();

    /**
     * Later pages send only the cursor as a query parameter.
     */
    @GET("charging/orders")
    Observable<Response<List<ChargingOrder>>> getOrdersByCursor(@Query("cursor") String cursor);
}
