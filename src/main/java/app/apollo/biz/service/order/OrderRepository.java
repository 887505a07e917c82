/*
 * Loads the user's legacy in-road month card orders and writes them straight into the fields and
 * views of the list and detail activities. loadOrders fetches one page on the IO scheduler. On the
 * main thread it then replaces or extends the activity's order list and keeps the next page's link
 * in nextUrl, which the next load-more call requests. loadDetail fetches one order by the
 * activity's payOrderId and fills six text views. Every callback dismisses AppUtils' progress
 * dialog, on success and on failure alike.
 */
package app.apollo.biz.service.order;

import android.view.View;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.apollo.InRoadMonthCardOrderDetailActivity;
import com.zaltelin.ui.apollo.InRoadMonthCardOrderListActivity;

import java.util.List;

import app.apollo.biz.model.CardOrder;
import core.app.util.AppUtils;
import core.parking.helper.LocationHelper;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import modules.format.text.number.PriceFormatter;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The user's legacy in-road month card orders: the list page by page (the next page's link comes
 * with each page) and one order's detail.
 */
public class OrderRepository {

    /**
     * getOrders takes a full or relative URL, so one method serves both the first-page path and
     * the links the server returns for later pages.
     */
    public interface Api {
        @GET
        Observable<Response<List<CardOrder>>> getOrders(@Url String url);

        @GET("inroad_month_card_orders/{order_id}")
        Observable<Response<CardOrder>> getOrder(@Path("order_id") String orderId);
    }

    /**
     * The Api proxy is created once per repository, from AppUtils' Retrofit, when the object is
     * constructed.
     */
    public final Api api = AppUtils.getRetrofit().create(Api.class);
    /** The next page's link, null after the last page. */
    public String nextUrl;

    /** Loads the first page (more == false) or the next one into the list screen. */
    public void loadOrders(final InRoadMonthCardOrderListActivity activity, final boolean more) {
        // Marks the screen as busy before the request; done() clears the flag in both the success
        // path and the error path.
        activity.loading = true;
        // more selects the stored nextUrl, and otherwise the fixed first-page path; load more is
        // switched off whenever no next link comes back, so more is expected only while nextUrl
        // holds a link.
        api.getOrders(more ? nextUrl : "inroad_month_card_orders").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<List<CardOrder>>>() {
                    @Override
                    public void accept(Response<List<CardOrder>> response) throws Exception {
                        // Runs before any other step, so even a failed response stops the progress
                        // dialog and the load-more footer.
                        done(activity);
                        if (!response.isSuccessful()) {
                            // On an HTTP error the error body is read and turned into a message,
                            // with the given default text as a fallback; the list and nextUrl stay
                            // as they were.
                            CommonUtils.showToast(activity, CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), "获取订单失败"));
                            return;
                        }
                        // A first-page load replaces the list and a load-more appends to it, so
                        // pages build up in order.
                        if (!more) {
                            activity.orders.clear();
                        }
                        activity.orders.addAll(response.body());
                        // Keeps the next page's link from this response, null after the last page;
                        // the next load-more request uses it.
                        nextUrl = ErrorMessages.getNextLink(response);
                        activity.binding.refreshLayout.setEnableLoadMore(nextUrl != null);
                        // The empty view shows only when the merged list holds no orders, for
                        // example when the first page has zero items.
                        activity.binding.layoutEmpty.setVisibility(activity.orders.isEmpty() ? View.VISIBLE : View.GONE);
                        activity.adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network or parsing failure also ends the loading state before the
                        // toast is shown.
                        done(activity);
                        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Clears the loading flag, closes the progress dialog and ends the load-more animation; both
     * callbacks use it, so no path leaves the screen stuck.
     */
    private static void done(InRoadMonthCardOrderListActivity activity) {
        activity.loading = false;
        AppUtils.dismissProgressDialog();
        activity.binding.refreshLayout.finishLoadMore();
    }

    /** Loads the detail screen's order and shows it. */
    public void loadDetail(final InRoadMonthCardOrderDetailActivity activity) {
        // The order id comes from the activity's payOrderId field, which must be set before this
        // call.
        api.getOrder(activity.payOrderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<CardOrder>>() {
                    @Override
                    public void accept(Response<CardOrder> response) throws Exception {
                        // The dialog is dismissed first, so it closes on errors too.
                        AppUtils.dismissProgressDialog();
                        if (!response.isSuccessful()) {
                            CommonUtils.showToast(activity, CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), "获取订单失败"));
                            return;
                        }
                        // Each field fills one view: the plate shows the car id with its colour
                        // name, count shows as "3个月", the period as start 至 end, the amount as fen
                        // divided by 100.0, and paid selects 已支付 or 待支付.
                        CardOrder order = response.body();
                        set(activity, R.id.card_name_text, order.cardName);
                        set(activity, R.id.plate_text, order.carId + " " + LocationHelper.getPlateColorName(order.plateColor));
                        set(activity, R.id.count_text, order.count + "个月");
                        set(activity, R.id.effect_date_text, order.effectDate + " 至 " + order.expireDate);
                        set(activity, R.id.amount_text, "¥" + PriceFormatter.formatAmount(order.amount / 100.0));
                        set(activity, R.id.status_text, order.paid ? "已支付" : "待支付");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppUtils.dismissProgressDialog();
                        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Finds the view by id on the activity and casts it, so each id must belong to a TextView in
     * the detail layout.
     */
    private static void set(InRoadMonthCardOrderDetailActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
