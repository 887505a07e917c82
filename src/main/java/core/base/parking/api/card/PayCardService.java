/*
 * Thin wrapper over the card server's Retrofit endpoints. Each method builds the Api proxy and
 * returns the cold Observable unsubscribed. No schedulers are set, so the caller picks the threads
 * and handles the Response, including non-2xx codes. Both order methods hit the same endpoint and
 * differ only in what the caller does with the answer.
 */
package core.base.parking.api.card;

import com.rallenex.biz_apollo.bo.ParkingPayCard;
import com.rallenex.biz_apollo.bo.PayCardOrder;

import core.app.util.AppUtils;
import core.biz.apollo.model.PayCard;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * In-road pay cards on the app's server: the cards of the user's cars, the amounts on sale in a
 * city and the pay card orders. Each call returns an Observable of the server's response.
 */
public class PayCardService {

    /** The endpoints behind this service. */
    public interface Api {

        /** The pay cards of some cars in a city. cars: JSON [{car_id, plate_color}, ...]. */
        @GET("pay_cards")
        Observable<Response<List<PayCard>>> getCards(@Query("city_code") String cityCode, @Query("cars") String cars);

        /** The amounts (options) on sale in a city. */
        @GET("pay_card_options")
        Observable<Response<List<ParkingPayCard>>> getOptions(@Query("city_code") String cityCode,
                                                              @Query("user_id") String userId);

        /** One order; reflash "true" makes the server ask the pay channel for the current state. */
        @GET("pay_card_orders/{order_id}")
        Observable<Response<PayCardOrder>> getOrder(@Path("order_id") String orderId,
                                                    @Query("reflash") String reflash);
    }

    /**
     * A new proxy comes from getCardRetrofit on every call, so these requests use the card
     * server's base URL, not the one of AppUtils.getRetrofit.
     */
    private Api api() {
        return AppUtils.getCardRetrofit().create(Api.class);
    }

    /** The pay cards of the given cars (JSON [{car_id, plate_color}]) in a city. */
    public Observable<Response<List<PayCard>>> queryPayCards(String cityCode, String cars) {
        // cars goes into the query string as it is, so the caller must send it already serialized
        // as JSON.
        return api().getCards(cityCode, cars);
    }

    /** The pay card amounts on sale in a city for a user. */
    public Observable<Response<List<ParkingPayCard>>> getPayCards(String cityCode, String userId) {
        // Despite its name, this returns the sale options (ParkingPayCard) from pay_card_options,
        // not the user's cards.
        return api().getOptions(cityCode, userId);
    }

    /** The state of an order being paid; reflash "true" asks the pay channel again. */
    public Observable<Response<PayCardOrder>> queryOrder(String orderId, String reflash) {
        // Pass "true" while polling a pending payment so the server refreshes the state from the
        // pay channel.
        return api().getOrder(orderId, reflash);
    }

    /** A paid order for its fee detail. */
    public Observable<Response<PayCardOrder>> getOrderDetail(String orderId, String reflash) {
        // Same request as queryOrder; kept separate only as the entry point for the detail screen.
        return api().getOrder(orderId, reflash);
    }
}
