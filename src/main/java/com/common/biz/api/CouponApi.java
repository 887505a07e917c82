package com.common.biz.api;

import com.common.biz.bo.Coupon;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The coupons of the signed-in user, a page at a time (next page in the Link header).
 */
public interface CouponApi {

    /** Query: status (1 unused, 2 used, 3 expired), page_size, fee_id (only coupons usable on that fee). */
    @GET("user/coupons")
    Observable<Response<ArrayList<Coupon>>> getCoupons(@QueryMap Map<String, String> params);

    /** The next page, by the URL of the Link header. */
    @GET
    Observable<Response<ArrayList<Coupon>>> getCouponsByUrl(@Url String url);
}
