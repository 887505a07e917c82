/*
 * Lists the user's charging orders in a paged RecyclerView. Each onResume drops the cursor and
 * calls loadOrders for the first page, and a load-more gesture on the refresh layout goes through
 * a listener that receives this activity. loadOrders runs the request on an IO thread and returns
 * to the main thread, then stores the next-page cursor from the response into pageToken. It hands
 * the items to the static updateList, which replaces or appends to orders depending on loadingMore
 * and then syncs the adapter, footer and empty view.
 */
package com.zaltelin.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityChargingOrderListBinding;
import app.parking.ui.OrderListBackClickListener;
import shared.app.ui.OrderListLoadMoreListener;
import shared.app.ui.adapter.ChargingOrderAdapter;
import core.app.util.AppUtils;
import shared.core.api.model.ChargingOrder;
import shared.core.api.service.charging.ChargingRepository;
import shared.core.api.service.charging.ChargingService;
import core.payment.common.support.util.CommonUtils;
import shared.core.net.response.parser.ResponseParser;

import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChargingOrderListActivity extends BaseActivity {

    public ActivityChargingOrderListBinding binding;
    public ChargingRepository presenter;
    public ChargingOrderAdapter adapter;
    /**
     * Backing list for the adapter; updateList creates it lazily and hands the same instance to
     * adapter.dataList.
     */
    public ArrayList<ChargingOrder> orders;
    /**
     * Cursor for the next page, taken from the last successful response; null or empty means the
     * first page is requested and load-more is off.
     */
    public String pageToken;
    /**
     * When set, a response is appended rather than replacing the list; updateList clears it after
     * every response, success or failure.
     */
    public boolean loadingMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_charging_order_list);
        binding.titleLayout.titleName.setText("充电订单");
        binding.titleLayout.titleBack.setOnClickListener(new OrderListBackClickListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = new ChargingOrderAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh stays off and load-more starts off; updateList turns load-more on only
        // once a response carries a cursor.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new OrderListLoadMoreListener(this));
        presenter = new ChargingRepository();
        AppUtils.trackPage(this, "charging_record_list");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting both before loading makes every return to the screen refetch the first page
        // and replace the list instead of appending to it.
        loadingMore = false;
        pageToken = null;
        loadOrders();
    }

    @SuppressLint("CheckResult")
    public final void loadOrders(){
        // The blocking dialog is shown only for a first-page load; a next-page load relies on the
        // refresh layout's footer.
        if (!loadingMore){
            AppUtils.showProgressDialog(this,getResources().getString(R.string.pleawse_wait),getResources().getString(R.string.data_downloading),false,null);
        }
        String cursor = pageToken;
        ChargingService service = AppUtils.getApiClient().create(ChargingService.class);
        // with a cursor the next page is requested, otherwise the first one
        (CommonUtils.isNotEmpty(cursor) ? service.getOrdersByCursor(cursor) : service.getOrders()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Response apiResponse = (Response) o;
                AppUtils.dismissProgressDialog();
                if (apiResponse.isSuccessful()){
                    // pageToken must be stored before updateList runs, because updateList reads it
                    // to decide whether more pages exist.
                    pageToken = ResponseParser.getNextCursor(apiResponse);
                    updateList(ChargingOrderListActivity.this, (List) apiResponse.body());
                }else {
                    CommonUtils.showToast(ChargingOrderListActivity.this, ResponseParser.getErrorMessage(apiResponse, null));
                    // Passing null keeps the current items but still resets loadingMore and the
                    // footer state.
                    updateList(ChargingOrderListActivity.this, null);
                }
            }
        }, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Throwable throwable = (Throwable) o;
                // A failed request passes null to updateList, so the items stay and loadingMore is
                // reset.
                AppUtils.dismissProgressDialog();
                CommonUtils.showToast(ChargingOrderListActivity.this, CommonUtils.getThrowableMessage(throwable));
                updateList(ChargingOrderListActivity.this, null);
            }
        });
    }

    public static void updateList(ChargingOrderListActivity activity, List orderList){

        if (activity.orders == null)
            activity.orders = new ArrayList<>();
        if (orderList != null){
            // Example: a first page of 10 orders with cursor "c1" replaces the list and enables
            // load-more; the next page of 10 with loadingMore set appends to reach 20 and, if it
            // brings no cursor, disables load-more and sets noMore.
            if (!activity.loadingMore){
                activity.orders.clear();
            }
            activity.orders.addAll(orderList);
        }
        if (CommonUtils.isNotEmpty(activity.pageToken)){
            activity.binding.refreshLayout.setEnableLoadMore(true);
            activity.adapter.noMore = false;
        }else {
            activity.binding.refreshLayout.setEnableLoadMore(false);
            activity.adapter.noMore = true;
        }
        // The empty view replaces the refresh layout only when the accumulated list, not just this
        // response, is empty.
        if (CommonUtils.isNotEmptyList(activity.orders)){
            activity.binding.refreshLayout.setVisibility(View.VISIBLE);
            activity.binding.emptyView.setVisibility(View.GONE);
        }else {
            activity.binding.refreshLayout.setVisibility(View.GONE);
            activity.binding.emptyView.setVisibility(View.VISIBLE);
        }
        boolean scrollToTop = true;
        // Finishing the footer and clearing the flag here covers success and failure alike; the
        // scroll position is kept so appended rows don't jump the user back to the top.
        if (activity.loadingMore){
            activity.binding.refreshLayout.finishLoadMore();
            activity.loadingMore = false;
            scrollToTop = false;
        }
        ChargingOrderAdapter adapter = activity.adapter;
        if (adapter != null){
            adapter.dataList = activity.orders;
            adapter.notifyDataSetChanged();
            if (scrollToTop)
                activity.binding.recyclerView.scrollToPosition(0);
        }
    }
}
