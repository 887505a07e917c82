/*
 * Assembles the query maps for the reservation searches and returns the Retrofit Observables
 * without subscribing. The parking search goes through ParkingApi on AppUtils' Retrofit. The pay
 * state and the coupons go through ReservationApi on AppUtils' API client.
 */
package app.core.api.service.reservation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.api.model.Parking;
import core.app.util.AppUtils;
import core.service.api.model.ReservationOrder;
import core.service.api.remote.reservation.ReservationApi;
import lib.biz.core.model.Coupon;
import lib.biz.core.model.CouponQueryRequest;
import io.reactivex.Observable;
import retrofit2.Response;

/**
 * The reservation searches: parkings within radius metres of a point (or of the city, without
 * one), at most limit, optionally by keyword, from a page cursor, only reservable ones if asked;
 * the pay state of a reservation order and the coupons for one.
 */
public class ParkingRepository {

    public Observable<Response<List<Parking>>> searchParkings(String keyword, String cityCode, double lon, double lat,
                                                              int radius, int limit, boolean withPrice, String cursor,
                                                              boolean reservableOnly) {
        Map<String, Object> params = new HashMap<>();
        // Only a non-empty keyword is sent, whereas cityCode and cursor are skipped only when
        // null, so an empty string for either is sent as an empty value.
        if (keyword != null && !keyword.isEmpty()) {
            params.put("keyword", keyword);
        }
        if (cityCode != null) {
            params.put("city_code", cityCode);
        }
        // Coordinates, radius, limit and both flags are always sent; lon 0 and lat 0, for example,
        // go out as 0.0 rather than being left out.
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("radius", radius);
        params.put("limit", limit);
        params.put("with_price", withPrice);
        if (cursor != null) {
            params.put("cursor", cursor);
        }
        params.put("reservable_only", reservableOnly);
        // A new ParkingApi proxy is created on every search.
        return AppUtils.getRetrofit().create(ParkingApi.class).searchParkings(params);
    }

    /** Whether the reservation order is paid. */
    public Observable<Response<ReservationOrder>> queryPayResult(String orderId) {
        return AppUtils.getApiClient().create(ReservationApi.class).getOrder(orderId);
    }

    /** The user's coupons for the request's parking and amount. */
    public static Observable<Response<ArrayList<Coupon>>> queryCoupons(CouponQueryRequest request) {
        // Only the request's parking id and amount are sent, with the amount kept as the string
        // the request holds.
        Map<String, String> params = new HashMap<>();
        params.put("parking_id", request.parkingId);
        params.put("amount", request.amount);
        return AppUtils.getApiClient().create(ReservationApi.class).getCoupons(params);
    }
}
