/*
 * Fetches the next page of bought services when the refresh layout asks for more. The page token
 * stored on the activity picks the page, the reply's next token replaces it, and the rows, or
 * null, go to the activity's updateOrders. The activity owns pageToken and isRefreshing; this
 * listener and OrderListRefreshReceiver both write them, and the receiver resets them for a
 * first-page load.
 */
package app.main.ui.apollo;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.rallenex.biz_apollo.bo.BoughtService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderListActivity;

import shared.biz.apollo.repository.order.ParkListApi;
import core.service.network.http.error.ErrorMessages;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Load-more of the bought month card list: asks for the page after the stored page token and
 * appends it (isRefreshing marks an appending load).
 */
public class OrderListRefreshListener implements OnLoadMoreListener {

    public final ApolloInRoadMonthCardOrderListActivity activity;

    public OrderListRefreshListener(ApolloInRoadMonthCardOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No token means no further page, so the load-more spinner stops at once and no request is
        // sent; an empty string counts the same as null.
        if (activity.pageToken == null || activity.pageToken.isEmpty()) {
            refreshLayout.finishLoadMore();
            return;
        }
        activity.isRefreshing = true;
        // The query runs on the io scheduler, and both handlers run on the main thread, where the
        // toasts and list updates happen.
        activity.orderRepo.queryBoughtServices(activity.parkingId, null, null, true, activity.pageToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<? extends List<BoughtService>>>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void accept(Response<? extends List<BoughtService>> response) throws Exception {
                        if (response.isSuccessful()) {
                            // Taken before updating, so the next load-more asks for the following
                            // page; if it comes back null or empty, the next onLoadMore stops at
                            // the first check.
                            activity.pageToken = ParkListApi.getNextPageToken(response);
                            ApolloInRoadMonthCardOrderListActivity.updateOrders(activity, (List<BoughtService>) response.body());
                        } else {
                            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
                            // updateOrders gets null on any failure, both here and for thrown
                            // errors below, and pageToken is left unchanged, so the same page can
                            // be asked for again.
                            ApolloInRoadMonthCardOrderListActivity.updateOrders(activity, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
                        ApolloInRoadMonthCardOrderListActivity.updateOrders(activity, null);
                    }
                });
    }
}
