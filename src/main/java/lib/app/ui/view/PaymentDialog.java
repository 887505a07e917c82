/*
 * Shows a coupon list dialog whose rows are built from a coupon query started in the constructor.
 * coupons and rows run in parallel, with one extra last row for paying without a coupon. The click
 * handler maps a row back to its coupon by position, and null stands for that last row.
 * setListener turns any dismissal into a close callback.
 */
package lib.app.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltelin.R;

import java.util.ArrayList;
import java.util.List;

import app.core.api.service.reservation.ParkingRepository;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.app.ui.adapter.CouponListener;
import lib.biz.core.model.Coupon;
import lib.biz.core.model.CouponQueryRequest;
import lib.common.util.text.AmountFormatter;

/**
 * The payment's coupon page (page 2): the user's coupons for the request, loaded when it opens,
 * each "name  -¥amount" (or "不可用"), then "不使用优惠券"; a pick goes to the coupon listener.
 */
public class PaymentDialog extends Dialog {

    public static final int PAGE_COUPON = 2;

    /** Told when the dialog is closed. */
    public interface Listener {
        void onClosed();
    }

    public final int page;
    public final CouponQueryRequest request;
    public final CouponListener couponListener;
    public final List<Coupon> coupons = new ArrayList<>();
    public final ListView listView;
    /**
     * Holds the display strings in the same order as coupons. The adapter reads this list
     * directly, so it is changed only on the main thread and always followed by
     * notifyDataSetChanged.
     */
    private final List<String> rows = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    @SuppressLint("CheckResult")
    public PaymentDialog(Activity activity, int page, CouponQueryRequest request, CouponListener couponListener) {
        super(activity, R.style.Dialog);
        this.page = page;
        this.request = request;
        this.couponListener = couponListener;
        listView = new ListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions past the coupon list give null. For example, with 2 coupons, rows 0 and 1
            // map to coupons and row 2, "不使用优惠券", maps to null.
            Coupon coupon = position < coupons.size() ? coupons.get(position) : null;
            // Choosing no coupon is always passed on. A coupon is passed on only when the listener
            // reports it enabled; otherwise the tap does nothing.
            if (coupon == null || couponListener.isCouponEnabled(coupon)) {
                couponListener.onCouponSelected(coupon);
            }
        });
        setContentView(listView);
        setTitle("选择优惠券");
        ParkingRepository.queryCoupons(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed or empty reply adds no coupons, but the rows are still rebuilt so
                    // the no-coupon row appears.
                    if (response.isSuccessful() && response.body() != null) {
                        coupons.addAll(response.body());
                    }
                    // Rebuilding rows from scratch keeps it one-to-one with coupons, plus the
                    // final row.
                    rows.clear();
                    for (Coupon coupon : coupons) {
                        // The amount is divided by 100 before formatting, so 1250 becomes 12.5 and
                        // shows after "-¥". Any status other than 1 shows "不可用" instead of an
                        // amount.
                        rows.add(coupon.name + "  " + (coupon.status == 1
                                ? "-¥" + AmountFormatter.format(String.valueOf(coupon.amount / 100.0)) : "不可用"));
                    }
                    rows.add("不使用优惠券");
                    adapter.notifyDataSetChanged();
                }, error -> CommonUtils.showToast(activity, CommonUtils.getThrowableMessage(error)));
    }

    public void setListener(final Listener listener) {
        // This replaces any dismiss listener set earlier, so only one Listener gets onClosed, on
        // every dismissal however it happens.
        setOnDismissListener(dialog -> listener.onClosed());
    }
}
