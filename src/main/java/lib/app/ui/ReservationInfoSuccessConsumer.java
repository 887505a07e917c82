/*
 * Takes the reservation product answer for a parking and decides what the pay screen shows. A
 * missing product shows the empty state and an HTTP error toasts. A product that is not open shows
 * the paused state, unless the screen is a delay purchase. An open product is stored, the price
 * view refreshed, and a coupon query for the payable amount runs on the io scheduler. Its result
 * fills activity.coupons on the main thread, and the coupon view is refreshed.
 */
package lib.app.ui;

import android.annotation.SuppressLint;

import com.zaltelin.ui.ReservationOrderPayActivity;

import java.util.ArrayList;

import app.core.api.service.reservation.ParkingRepository;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import lib.biz.core.model.Coupon;
import lib.biz.core.model.CouponQueryRequest;
import lib.biz.core.model.ReservationConfig.ReservationInfo;
import retrofit2.Response;

/**
 * The parking's reservation product came. None (404): "暂无可预约产品"; paused (status not 1,
 * except a delay purchase): "停车场已暂停预约"; else its price and places show and the usable
 * coupons for that price are loaded.
 */
public class ReservationInfoSuccessConsumer implements Consumer<Response<ReservationInfo>> {

    public final ReservationOrderPayActivity activity;

    public ReservationInfoSuccessConsumer(ReservationOrderPayActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void accept(Response<ReservationInfo> response) {
        ReservationInfo info = response.body();
        // A 404 and a success with no body both count as no product; true selects the no-product
        // variant, false below the paused one.
        if (response.code() == 404 || (response.isSuccessful() && info == null)) {
            activity.showEmptyState(true);
            return;
        }
        if (!response.isSuccessful()) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        // Stored before the status check, so the activity holds the info even when the paused
        // state is shown.
        activity.reservationInfo = info;
        if (info.getStatus() != 1 && activity.delayPurchaseType != 1) {
            activity.showEmptyState(false);
            return;
        }
        activity.refreshPriceView();
        CouponQueryRequest request = new CouponQueryRequest();
        request.parkingId = activity.parkingId;
        // Coupons are queried for what the user would pay: the discount price when discounted,
        // else the list price.
        request.amount = info.isDiscount() ? info.getDiscountPrice() : info.getPrice();
        ParkingRepository.queryCoupons(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(coupons -> {
                    activity.couponLoading = false;
                    if (coupons.isSuccessful() && coupons.body() != null) {
                        // The list is rebuilt only on a successful answer with a body, keeping
                        // only coupons with status 1.
                        activity.coupons = new ArrayList<>();
                        for (Coupon coupon : coupons.body()) {
                            if (coupon.status == 1) {
                                activity.coupons.add(coupon);
                            }
                        }
                    }
                    activity.refreshCouponView();
                }, error -> {
                    // couponLoading is cleared on the error path as well, so refreshCouponView
                    // sees the query as finished either way.
                    activity.couponLoading = false;
                    activity.refreshCouponView();
                });
    }
}
