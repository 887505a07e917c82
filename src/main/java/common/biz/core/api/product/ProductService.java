package common.biz.core.api.product;

import com.rallenex.biz_apollo.bo.MonthCardInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * In-road month card products of a parking (an in-road region) and their orders.
 */
public interface ProductService {

    /** One product. */
    @GET("parkings/{parking_id}/month_card_products/{service_product_id}")
    Observable<Response<MonthCardInfo>> getProduct(@Path("parking_id") String parkingId,
                                                   @Path("service_product_id") String serviceProductId);

    /** The products on sale. car_size: the car sizes they are for, e.g. "0,1". */
    @GET("parkings/{parking_id}/month_card_products")
    Observable<Response<List<MonthCardInfo>>> getProducts(@Path("parking_id") String parkingId,
                                                          @Query("car_size") String carSize);

    /**
     * A month card order for a car. Fields: car_id, plate_color, submit ("false": the server only
     * checks that the car may order here), pay_type (when paying).
     */
    @FormUrlEncoded
    @POST("parkings/{parking_id}/month_card_orders")
    Observable<Response<Void>> createOrder(@Path("parking_id") String parkingId,
                                           @FieldMap Map<String, String> fields);
}
