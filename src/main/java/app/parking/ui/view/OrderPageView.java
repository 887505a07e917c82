/*
 * Shows one filtered, paged list of the user's orders in a frame that stacks a list and an
 * empty-text view. refresh builds the query from the tab's filters and a cursor, fetches it
 * through Retrofit on an IO thread, and applies the result on the main thread. The scroll listener
 * shares the loading flag and nextCursor with refresh. It asks for the next page only when the end
 * is visible, nothing is loading and a cursor exists. Row taps and the adapter's opener both go
 * through openOrder.
 */
package app.parking.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltelin.ui.JSWebViewActivity;
import com.zaltelin.ui.JsBridgeActivity;
import com.zaltelin.ui.MyOrderListActivity;

import app.parking.common.model.UserOrder;
import app.parking.ui.adapter.OrderListAdapter;
import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One tab of "我的订单": the user's orders of some types, optionally only those waiting for
 * payment or for a comment. It loads itself, 15 a page, and loads the next page when scrolled to
 * the end. Tapping an order opens its page.
 */
public class OrderPageView extends FrameLayout {

    /** The endpoint of "我的订单". */
    public interface UserOrderApi {

        /** Query: order_types, pay_state, comment_state, page_limit, cursor. */
        @GET("user_orders")
        Observable<Response<ArrayList<UserOrder>>> getOrders(@QueryMap Map<String, String> params);
    }

    /**
     * Sent as order_types on every request, even when empty.
     */
    public final String orderTypes;
    /**
     * Filters for pay_state and comment_state; an empty or null value leaves that parameter out of
     * the query.
     */
    public final String payState;
    public final String commentState;
    public final OrderListAdapter adapter;
    public final ListView listView;
    public final TextView emptyView;

    /** Cursor of the next page; null on the last one. */
    public String nextCursor;
    /**
     * True while a request is in flight. It blocks duplicate requests from repeated scroll events
     * and is cleared by both the success and the error handler.
     */
    public boolean loading;

    public OrderPageView(Context context, String orderTypes, String payState, String commentState,
                         OrderListAdapter.OrderCallback callback) {
        super(context);
        this.orderTypes = orderTypes;
        this.payState = payState;
        this.commentState = commentState;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("暂无订单");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        // Added after the list, so when visible it covers the list in the frame.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        adapter = new OrderListAdapter(context, callback, new OrderListAdapter.OrderOpener() {
            @Override
            public void open(UserOrder order) {
                openOrder(order);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openOrder(adapter.getItem(position));
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, 10 as the first visible item plus 5 visible against 15 in total
                // counts as the end. An empty list never counts, so the first page must come from
                // an outside refresh(null) call.
                boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (atEnd && !loading && !TextUtils.isEmpty(nextCursor)) {
                    refresh(nextCursor);
                }
            }
        });
    }

    /**
     * Loads a page: null gives the first page and replaces the list, a cursor the next page,
     * appended.
     */
    public void refresh(final String cursor) {
        // A call made during a load is dropped rather than queued, including a refresh(null) while
        // a next page is loading.
        if (loading) {
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("order_types", orderTypes);
        params.put("page_limit", "15");
        if (!TextUtils.isEmpty(payState)) {
            params.put("pay_state", payState);
        }
        if (!TextUtils.isEmpty(commentState)) {
            params.put("comment_state", commentState);
        }
        if (!TextUtils.isEmpty(cursor)) {
            params.put("cursor", cursor);
        }
        // A new API proxy is created on each call from AppUtils.getRetrofit().
        AppUtils.getRetrofit().create(UserOrderApi.class).getOrders(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ArrayList<UserOrder>>>() {
                    @Override
                    public void accept(Response<ArrayList<UserOrder>> response) throws Exception {
                        loading = false;
                        // An error answer keeps the current list and nextCursor, so scrolling to
                        // the end again retries the same page.
                        if (!response.isSuccessful()) {
                            Toast.makeText(getContext(), ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Read from the answer by ErrorMessages.getNextCursor; an empty value
                        // stops further paging.
                        nextCursor = ErrorMessages.getNextCursor(response);
                        // The list is cleared only once a first-page answer arrives, so the old
                        // rows stay visible while that page loads.
                        if (TextUtils.isEmpty(cursor)) {
                            adapter.orders.clear();
                        }
                        if (response.body() != null) {
                            adapter.orders.addAll(response.body());
                        }
                        adapter.notifyDataSetChanged();
                        // Updated only on success, so after a failed load the empty text keeps its
                        // previous state.
                        emptyView.setVisibility(adapter.orders.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the flag is reset; the list and the cursor stay as they were.
                        loading = false;
                        Toast.makeText(getContext(), ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Opens the order's page; the list is reloaded when the user comes back, since paying or
     * commenting changes the order.
     */
    public final void openOrder(UserOrder order) {
        // Orders without a url are ignored, whether they come from taps or from opener calls.
        if (order == null || TextUtils.isEmpty(order.url)) {
            return;
        }
        // An orderType of 12 opens JsBridgeActivity and every other type opens JSWebViewActivity;
        // both receive the url as loadUrl.
        Intent intent = new Intent(getContext(), order.orderType == 12 ? JsBridgeActivity.class : JSWebViewActivity.class);
        intent.putExtra("loadUrl", order.url);
        getContext().startActivity(intent);
        // The reload flag is set only when the view's context is the MyOrderListActivity itself.
        if (getContext() instanceof MyOrderListActivity) {
            ((MyOrderListActivity) getContext()).needsRefresh = true;
        }
    }
}
