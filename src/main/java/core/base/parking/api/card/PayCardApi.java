package core.base.parking.api.card;

import com.rallenex.biz_apollo.bo.PayCardOrder;

import core.biz.apollo.model.PayCard;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * In-road pay cards (储值卡) on the app's server: the user's cards, page by page, and the order
 * that tops a card up. Lists with more pages carry a Link header whose next URL holds a "cursor".
 */
public interface PayCardApi {

    /** The first page of the user's pay cards. Query: page_size, city_code (optional). */
    @GET("user/pay_cards")
    Observable<Response<ArrayList<PayCard>>> getPayCards(@QueryMap Map<String, String> params);

    /** A later page of the user's pay cards. */
    @GET("user/pay_cards")
    Observable<Response<ArrayList<PayCard>>> getNextPayCards(@Query("cursor") String cursor);

    /**
     * Creates a top-up order of the signed-in user (userToken). Form: pay_type, car_id,
     * plate_color, option_id, city_code, amount, gift_amount (fen). The answer holds the order id
     * and the pay link (pay_info).
     */
    @FormUrlEncoded
    @POST("pay_card_orders")
    Call<PayCardOrder> createOrder(@Header("User-Token") String userToken, @FieldMap Map<String, Object> params);
}
