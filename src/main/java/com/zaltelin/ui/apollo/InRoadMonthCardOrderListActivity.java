/*
 * Lists the user's monthly card orders in a paged list that can only load more, since
 * pull-to-refresh is disabled. onCreate picks a start path: when needAddCar is true and a car_id
 * is given, the car list is fetched first and its result goes to OrderLoadSuccessListener together
 * with that plate and color; otherwise orders are loaded at once through showLoading. The orders
 * list, adapter and loading flag are public state that the listener classes built with this
 * activity can reach. The buy button opens the card category screen.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.apollo.biz.model.CardOrder;
import core.sdk.api.service.car.ArrearageService;
import app.apollo.biz.service.order.OrderRepository;
import core.payment.common.support.util.CommonUtils;
import core.support.view.helper.MapBuilder;
import app.parking.databinding.ActivityInroadMonthCardBinding;
import app.parking.ui.adapter.OrderAdapter;
import app.parking.ui.apollo.OrderAdapterListener;
import app.parking.ui.apollo.OrderBackListener;
import app.parking.ui.apollo.OrderLoadFailListener;
import app.parking.ui.apollo.OrderLoadSuccessListener;
import app.parking.ui.apollo.OrderRefreshListener;
import core.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InRoadMonthCardOrderListActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public ActivityInroadMonthCardBinding binding;
    public OrderAdapter adapter;

    /**
     * Starts empty rather than null so the list holders can be used before any page arrives.
     */
    public List<CardOrder> orders = new ArrayList<>();

    public OrderRepository orderRepository;

    public ArrearageService productRepository = new ArrearageService();

    public boolean loading = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inroad_month_card);

        orderRepository = new OrderRepository();

        binding.titleBar.titleText.setText("沈阳路内包月卡");
        binding.titleBar.backButton.setOnClickListener(new OrderBackListener(this));

        adapter = new OrderAdapter(this);
        adapter.itemListener = new OrderAdapterListener(this);

        MapBuilder.setupLinearLayout(1, false, binding.orderList);
        binding.orderList.setAdapter(adapter);

        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OrderRefreshListener(this));

        String carNum = getIntent().getStringExtra("car_id");
        // The plate color defaults to 1 when the extra is absent; it is only used on the
        // car-loading path.
        int plateColor = getIntent().getIntExtra("plate_color", 1);
        boolean needAddCar = getIntent().getBooleanExtra("needAddCar", false);
        // Loads orders directly unless both needAddCar is set and a plate was given.
        if(!needAddCar || !CommonUtils.isNotEmpty(carNum)) {
            showLoading();
        }
        else {
            productRepository.loadCars(null, true)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new OrderLoadSuccessListener(this, carNum, plateColor), new OrderLoadFailListener(this));
        }

    }

    /**
     * The progress dialog is skipped while loading is true, but loadOrders still runs; the false
     * argument is passed unchanged to the repository.
     */
    public final void showLoading() {
        if(!loading) {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);
        }
        Objects.requireNonNull(orderRepository);
        orderRepository.loadOrders(this, false);
    }


    public void onBuyClick(View view) {
        Intent intent = new Intent(this, InRoadMonthCardCategoryActivity.class);
        startActivity(intent);
    }
}
