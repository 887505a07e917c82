/*
 * A FrameLayout that stacks a vertical RecyclerView and an empty-state text, and pages coupons
 * from CouponApi into its own coupons list. Every request goes through load(link). refresh()
 * passes null to fetch the first page with the status, page size and optional fee filter, and the
 * scroll listener passes nextLink to fetch the following page. Answers arrive on the main thread,
 * where they replace or extend the list, store the next link and toggle the empty text. The
 * loading flag keeps the scroll listener from starting a second request while one is open, and
 * needRefresh tells the screen that a load is still owed.
 */
package com.parking.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.biz.api.CouponApi;
import com.common.biz.bo.Coupon;
import com.parking.ui.adapter.OnCouponActionListener;
import com.zaltelin.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import modules.price.core.util.PriceUtils;
import retrofit2.Response;

/**
 * One page of the coupon screen: the user's coupons of one status (1 unused, 2 used, 3 expired),
 * loaded on refresh() and a page more when the list is scrolled to its end. Coupons that are not
 * available any more are shown grey; with showUseButton a coupon the app can use (the listener's
 * isSupported) gets a "去使用" button. With selectable a tap also marks the coupon as chosen; a
 * feeId limits the list to the coupons usable on that fee.
 */
public class CouponListView extends FrameLayout {

    /**
     * Sent as page_size on the first request only. Later pages follow the server's link exactly as
     * given.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * When true, a row tap also stores the coupon in selectedCoupon and highlights its row.
     */
    public final boolean selectable;
    public final String feeId;
    public final int status;
    /**
     * Affects only colours: false draws the amount and name grey. It does not change what the
     * server is asked for.
     */
    public final boolean available;
    public final boolean showUseButton;
    public final OnCouponActionListener listener;

    /** True until the list is loaded; the screen calls refresh() when the page shows and this is set. */
    public boolean needRefresh = true;
    /**
     * The rows on screen, in server order. The list is cleared only when a first page arrives, so
     * a failed load keeps the old rows.
     */
    public final ArrayList<Coupon> coupons = new ArrayList<>();
    /** The next page of the server, or null on the last page. */
    public String nextLink;
    /**
     * Set when a request starts and cleared in both the result and the error handler. The scroll
     * listener checks it, but refresh() does not.
     */
    public boolean loading;
    /** The coupon tapped last in a selectable list. */
    public Coupon selectedCoupon;

    private final TextView emptyView;
    /**
     * A non-static inner class, so rows read coupons, selectedCoupon and this view's flags
     * directly.
     */
    private final CouponAdapter adapter = new CouponAdapter();

    public CouponListView(Context context, boolean selectable, String feeId, int status, boolean available,
                          boolean showUseButton, OnCouponActionListener listener) {
        super(context);
        this.selectable = selectable;
        this.feeId = feeId;
        this.status = status;
        this.available = available;
        this.showUseButton = showUseButton;
        this.listener = listener;

        // Built in code, with no layout file. The RecyclerView fills the frame, and the empty text
        // added after it lies on top.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // More is asked for only when all of these hold: a downward scroll (dy > 0) that
                // reached the end, no load open, and a next page present. Example: after the last
                // page nextLink is null, so further scrolling does nothing.
                if (dy > 0 && !view.canScrollVertically(1) && !loading && !TextUtils.isEmpty(nextLink)) {
                    load(nextLink);
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = new TextView(context);
        emptyView.setText("暂无优惠券");
        emptyView.setTextColor(0xFF999999);
        emptyView.setTextSize(15);
        emptyView.setGravity(Gravity.CENTER);
        // Hidden until a loaded answer leaves the list empty.
        emptyView.setVisibility(View.GONE);
        // Added second, so it is drawn over the list when visible.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the first page again. */
    public void refresh() {
        // Cleared before the request is sent. Both failure paths set it back to true, so the
        // screen asks again the next time it shows this page.
        needRefresh = false;
        // null selects the first-page query in load. The answer to that query also clears the old
        // rows.
        load(null);
    }

    /**
     * An empty or null link means the first page, built from query parameters. Any other link is
     * the full next-page URL, requested as it is without adding status or page size again.
     */
    private void load(final String link) {
        loading = true;
        // A new CouponApi is created from AppUtils' Retrofit on every load.
        CouponApi api = AppUtils.getRetrofit().create(CouponApi.class);
        Observable<Response<ArrayList<Coupon>>> observable;
        if (!TextUtils.isEmpty(link)) {
            observable = api.getCouponsByUrl(link);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("status", String.valueOf(status));
            params.put("page_size", String.valueOf(PAGE_SIZE));
            // fee_id is sent only when set, so a null or empty feeId lists every coupon of the
            // status.
            if (!TextUtils.isEmpty(feeId)) {
                params.put("fee_id", feeId);
            }
            observable = api.getCoupons(params);
        }
        // The request runs on the io scheduler, and both handlers run on the main thread, which is
        // why they touch the adapter and views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ArrayList<Coupon>>>() {
                    @Override
                    public void accept(Response<ArrayList<Coupon>> response) throws Exception {
                        loading = false;
                        // For a non-2xx HTTP answer, the rows and nextLink stay unchanged and the
                        // server's message is toasted.
                        if (!response.isSuccessful()) {
                            // the page is loaded again when it is shown next time
                            needRefresh = true;
                            CommonUtils.showToast(getContext(), ErrorMessages.getErrorMessage(response, null));
                            return;
                        }
                        // Rows are cleared only here, on a successful first page, so a refresh
                        // that fails keeps the previous list. Later pages are appended.
                        if (TextUtils.isEmpty(link)) {
                            coupons.clear();
                        }
                        // The next link comes from the response headers. A page without one leaves
                        // nextLink null, and paging ends there.
                        nextLink = ErrorMessages.getNextLink(response);
                        // A success with an empty body adds nothing, but still updates the link
                        // and the empty text.
                        if (response.body() != null) {
                            coupons.addAll(response.body());
                        }
                        adapter.notifyDataSetChanged();
                        // The empty text depends on the total list after this page, so it shows
                        // only when the list holds no coupons, e.g. a first page of 0 coupons.
                        emptyView.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parse failure is handled like an HTTP error. The list is
                        // left as it was, and needRefresh makes the next showing of the page
                        // retry.
                        loading = false;
                        needRefresh = true;
                        CommonUtils.showToast(getContext(), CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Multiplies by 1000 before the long cast, so fractional seconds keep their milliseconds. The
     * day is formatted in the device's default time zone.
     */
    private static String formatDay(double seconds) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date((long) (seconds * 1000.0)));
    }

    /** The rows of the coupons. */
    private class CouponAdapter extends RecyclerView.Adapter<CouponHolder> {

        @NonNull
        @Override
        public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CouponHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
            final Coupon coupon = coupons.get(position);
            // amount is in yuan and goes through PriceUtils.formatPrice after the ¥ sign.
            holder.amountText.setText("¥" + PriceUtils.formatPrice(coupon.amount));
            holder.nameText.setText(coupon.name);
            holder.descriptionText.setText(coupon.description);
            holder.validityText.setText("有效期：" + formatDay(coupon.startTime) + " - " + formatDay(coupon.endTime));
            // The whole page shares one colour set: a red amount and dark name when available,
            // both grey when not.
            int mainColor = available ? 0xFFE53935 : 0xFFBDBDBD;
            holder.amountText.setTextColor(mainColor);
            holder.nameText.setTextColor(available ? 0xFF333333 : 0xFFBDBDBD);
            // Selection is compared by identity (==). After a refresh the list holds new objects,
            // so no row is highlighted even if the same coupon comes back. The background is set
            // to white otherwise, because rows are recycled.
            holder.itemView.setBackgroundColor(selectable && coupon == selectedCoupon ? 0xFFE3F2FD : 0xFFFFFFFF);
            // isSupported is asked on every bind. Both branches set visibility and the listener,
            // since a recycled row may have shown another coupon before.
            if (showUseButton && listener.isSupported(coupon)) {
                holder.useButton.setVisibility(View.VISIBLE);
                holder.useButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onUseClick(coupon);
                    }
                });
            } else {
                holder.useButton.setVisibility(View.GONE);
                // Resets the click listener that the recycled row's button may still hold from an
                // earlier coupon.
                holder.useButton.setOnClickListener(null);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection happens before onItemClick, so the listener already sees the new
                    // selectedCoupon. notifyDataSetChanged rebinds all rows to move the highlight
                    // off the former choice.
                    if (selectable) {
                        selectedCoupon = coupon;
                        notifyDataSetChanged();
                    }
                    listener.onItemClick(coupon);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts this view's own coupons list, which is final and never null.
            return coupons.size();
        }
    }

    /**
     * Static holder that finds the five row views once per inflated item_coupon view.
     */
    private static class CouponHolder extends RecyclerView.ViewHolder {

        final TextView amountText;
        final TextView nameText;
        final TextView descriptionText;
        final TextView validityText;
        final TextView useButton;

        CouponHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.coupon_amount_text);
            nameText = itemView.findViewById(R.id.coupon_name_label);
            descriptionText = itemView.findViewById(R.id.coupon_description_text);
            validityText = itemView.findViewById(R.id.coupon_validity_text);
            useButton = itemView.findViewById(R.id.coupon_use_button);
        }
    }
}
