/*
 * Lists the on-street monthly cards bought for one parking lot, one page at a time. When
 * needAddCar is set and a car id is present, the car list is queried first through
 * CarListConsumer; otherwise loadOrders runs directly. loadOrders stores the next-page token and
 * passes the response body to the static updateOrders, which replaces or appends orders depending
 * on isRefreshing and switches load-more and the empty view. A local broadcast receiver for
 * ACTION_MONTH_CARD_CHANGED is registered in onCreate and removed in onDestroy.
 */
package com.zaltelin.ui.apollo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.BoughtService;

import common.biz.core.session.city.AppSession;
import core.sdk.api.service.car.ArrearageService;
import app.apollo.api.service.monthcard.MonthCardService;
import core.payment.common.support.util.CommonUtils;
import shared.biz.apollo.repository.order.ParkListApi;
import app.parking.databinding.ActivityInroadMonthCardBinding;
import app.parking.constant.BroadcastActions;
import app.main.ui.adapter.MonthCardOrderAdapter;
import app.main.ui.apollo.CarListConsumer;
import app.main.ui.apollo.CarListErrorConsumer;
import app.main.ui.apollo.OrderItemClickListener;
import app.parking.ui.OrderListBackClickListener;
import app.main.ui.apollo.OrderListRefreshListener;
import app.main.ui.apollo.OrderListRefreshReceiver;
import core.app.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApolloInRoadMonthCardOrderListActivity extends BaseActivity {

    public static final int INITIAL_PAGE = 0;

    /**
     * Next-page token from the last successful response; a non-empty token turns load-more on.
     */
    public String pageToken;

    public ActivityInroadMonthCardBinding binding;
    public ArrearageService cardService;
    public MonthCardService orderRepo;

    public BroadcastReceiver refreshReceiver;

    /**
     * While true, a load-more is in progress: loadOrders skips the progress dialog, and
     * updateOrders appends instead of replacing, then resets the flag.
     */
    public boolean isRefreshing;

    public String parkingId;
    public String cityCode;
    public String carId;
    public int plateColor;

    public List<BoughtService> orders = new ArrayList<>();
    public MonthCardOrderAdapter orderAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityInroadMonthCardBinding) DataBindingUtil.setContentView(this, R.layout.activity_inroad_month_card);
        orderRepo = new MonthCardService();
        cardService = new ArrearageService();

        parkingId = getIntent().getStringExtra("parking_id");
        cityCode = getIntent().getStringExtra("city_code");
        carId = getIntent().getStringExtra("car_id");
        plateColor = getIntent().getIntExtra("plate_color", 1);
        boolean needAddCar = getIntent().getBooleanExtra("needAddCar", false);

        // The title is the city name followed by "路内包月卡" (on-street monthly card).
        binding.titleBar.tvTitle.setText(AppSession.getInstance().getCity(cityCode).name + "路内包月卡");
        binding.titleBar.btnBack.setOnClickListener(new OrderListBackClickListener(this));

        orderAdapter = new MonthCardOrderAdapter(this, cityCode);
        orderAdapter.onItemClickListener = new OrderItemClickListener(this);
        binding.rvOrders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvOrders.setAdapter(orderAdapter);
        // Pull-to-refresh is off; the layout is used only to load more at the bottom.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OrderListRefreshListener(this));

        if (needAddCar && CommonUtils.isNotEmpty(carId)) {
            // Copied into final locals for use in the subscription.
            final String _carId = carId;
            final int _plateColor = plateColor;
            cardService.queryCarList(null, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new CarListConsumer(this, _carId, _plateColor),
                    new CarListErrorConsumer(this));
        } else {
            loadOrders();
        }

        // A local broadcast is delivered only within this app's process.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        refreshReceiver = new OrderListRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_MONTH_CARD_CHANGED);
        broadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is cleared after unregistering, so it is never unregistered twice.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    public final void loadOrders() {
        // The blocking dialog appears only for a full load; load-more relies on the refresh
        // layout's own indicator.
        if (!isRefreshing) {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);
        }
        orderRepo.queryBoughtServices(parkingId, null, null, true, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        AppUtils.dismissProgressDialog();
                        // On success the token is taken from the response and the body is applied.
                        // On failure the parsed server error is shown and updateOrders gets null,
                        // which keeps the existing orders but still ends load-more and decides the
                        // empty view.
                        if (response.isSuccessful()) {
                            pageToken = ParkListApi.getNextPageToken(response);
                            updateOrders(ApolloInRoadMonthCardOrderListActivity.this, (List) response.body());
                        } else {
                            try {
                                // Reading the error body can throw IOException, which is caught
                                // here so the failure path still reaches updateOrders.
                                CommonUtils.showToast(ApolloInRoadMonthCardOrderListActivity.this,
                                        CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            updateOrders(ApolloInRoadMonthCardOrderListActivity.this, null);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A request failure dismisses the dialog and shows the error message as a
                        // toast.
                        Throwable throwable = (Throwable) o;
                        AppUtils.dismissProgressDialog();
                        CommonUtils.showToast(ApolloInRoadMonthCardOrderListActivity.this, CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Static and takes the activity explicitly; it works on the activity's orders list and
     * binding.
     */
    public static void updateOrders(ApolloInRoadMonthCardOrderListActivity activity, List<BoughtService> orderGroups) {
        if (activity.orders == null) {
            activity.orders = new ArrayList<>();
        }
        // A null result leaves the orders as they are. Otherwise a full load replaces them and a
        // load-more appends, e.g. 10 shown plus a page of 5 gives 15, while a full load of 5 gives
        // 5.
        if (orderGroups != null) {
            if (!activity.isRefreshing) {
                activity.orders.clear();
            }
            activity.orders.addAll(orderGroups);
        }

        // Stops the load-more animation and clears the flag so the next full load replaces the
        // list again.
        if (activity.isRefreshing) {
            activity.binding.refreshLayout.finishLoadMore();
            activity.isRefreshing = false;
        }
        // Load-more stays available only while the server returns a non-empty next-page token.
        if (CommonUtils.isNotEmpty(activity.pageToken)) {
            activity.binding.refreshLayout.setEnableLoadMore(true);
        } else {
            activity.binding.refreshLayout.setEnableLoadMore(false);
        }
        // With no orders, the list is hidden and the empty layout is shown instead.
        if (CommonUtils.hasItems(activity.orders)) {
            activity.binding.refreshLayout.setVisibility(View.VISIBLE);
            activity.binding.layoutEmpty.setVisibility(View.GONE);
        } else {
            activity.binding.refreshLayout.setVisibility(View.GONE);
            activity.binding.layoutEmpty.setVisibility(View.VISIBLE);
        }
        // The adapter is given the same list instance the activity holds, then redrawn.
        activity.orderAdapter.orders = activity.orders;
        activity.orderAdapter.notifyDataSetChanged();
    }

    public void onBuyClick(View view) {
        Intent intent = new Intent(this, ApolloInRoadMonthCardProductListActivity.class);
        intent.putExtra("parking_id", parkingId);
        intent.putExtra("city_code", cityCode);
        startActivity(intent);
    }
}
