/*
 * Shows one bought on-street monthly card. The record comes from the "record" intent extra when
 * present. Otherwise, when a serviceRecordId is given, it is fetched through MonthCardApi on the
 * io scheduler and delivered to DetailLoadedConsumer on the main thread. With neither, the screen
 * closes at once. refreshDetail fills every view from boughtService and does nothing while it is
 * null, and onBuyClick opens the product list for the same parking and city.
 */
package com.zaltelin.ui.apollo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.BoughtService;

import app.apollo.api.service.monthcard.MonthCardApi;
import app.apollo.api.service.monthcard.MonthCardService;
import core.payment.common.support.util.CommonUtils;
import app.parking.databinding.ActivityApolloInroadMcOrderDetailBinding;
import core.parking.helper.LocationHelper;
import shared.app.ui.adapter.MonthCardParkingAdapter;
import app.main.ui.apollo.DetailBackClickListener;
import core.parking.ui.DetailErrorConsumer;
import app.main.ui.apollo.DetailLoadedConsumer;
import core.app.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ApolloInRoadMonthCardOrderDetailActivity extends BaseActivity {

    public ActivityApolloInroadMcOrderDetailBinding binding;

    public MonthCardParkingAdapter listAdapter;

    public MonthCardService presenter;

    public String parkingId;
    public String cityCode;
    public String carId;
    public int plateColor;
    public BoughtService boughtService;
    public String serviceRecordId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityApolloInroadMcOrderDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_apollo_inroad_mc_order_detail);
        boughtService = getIntent().getParcelableExtra("record");
        serviceRecordId = getIntent().getStringExtra("serviceRecordId");
        parkingId = getIntent().getStringExtra("parking_id");
        cityCode = getIntent().getStringExtra("city_code");
        carId = getIntent().getStringExtra("carId");
        // Plate color defaults to 1 when the extra is missing.
        plateColor = getIntent().getIntExtra("plateColor", 1);
        presenter = new MonthCardService();

        binding.titleBar.tvTitle.setText("包月卡详情");
        binding.titleBar.btnBack.setOnClickListener(new DetailBackClickListener(this));

        // A parcelled record takes priority over the id, so no request is made when one is passed.
        if (boughtService != null) {
            refreshDetail();
        } else if (CommonUtils.isNotEmpty(serviceRecordId)) {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);
            HashMap<String, String> params = new HashMap<>();
            // car_id and plate_color are sent together, and only when carId is non-empty.
            if (CommonUtils.isNotEmpty(carId)) {
                params.put("car_id", carId);
                params.put("plate_color", String.valueOf(plateColor));
            }
            // The request runs on the io scheduler and its callbacks run on the main thread, where
            // they can touch views.
            AppUtils.getApiClient().create(MonthCardApi.class).getServiceRecord(parkingId, serviceRecordId, params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DetailLoadedConsumer(this), new DetailErrorConsumer(this));
        } else {
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void refreshDetail() {
        if (boughtService == null) {
            return;
        }
        binding.layoutDetail.setVisibility(View.VISIBLE);
        binding.tvServiceName.setText(boughtService.getServiceName());
        binding.tvPrice.setText("¥" + boughtService.getPrice());
        // Duration unit 1 means days ("天") and 2 means months ("个月"); e.g. duration 3 with unit 2
        // shows "3个月". Any other unit leaves tvDuration as it was.
        if (boughtService.getDurationUnit() == 1) {
            binding.tvDuration.setText(boughtService.getDuration() + "天");
        } else if (boughtService.getDurationUnit() == 2) {
            binding.tvDuration.setText(boughtService.getDuration() + "个月");
        }
        // Start and end times are seconds held as doubles; multiplying by 1000 gives milliseconds,
        // and the cast drops any remaining fraction, e.g. 1.5 s becomes 1500 ms.
        binding.tvOrderTime.setText(CommonUtils.formatTime((long) (boughtService.getStartTime() * 1000.0), "yyyy.MM.dd  HH:mm:ss"));
        String strStartDate = CommonUtils.formatTime((long) (boughtService.getStartTime() * 1000.0), "yyyy.MM.dd");
        String strEndDate = CommonUtils.formatTime((long) (boughtService.getEndTime() * 1000.0), "yyyy.MM.dd");
        // The valid period reads start date, a dash, then end date, both in yyyy.MM.dd form.
        String duration = strStartDate + "-" + strEndDate;
        binding.tvValidPeriod.setText(duration);
        binding.tvPlateNumber.setText(boughtService.getPlateNumber());
        // The plate color code is mapped to its plate icon.
        binding.ivPlateColor.setImageResource(LocationHelper.getIconRes(boughtService.getPlateColor()));
        // Each call builds a new adapter and replaces the previous one on the list.
        listAdapter = new MonthCardParkingAdapter(ApolloInRoadMonthCardOrderDetailActivity.this);
        binding.rvParkings.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvParkings.setAdapter(listAdapter);
        listAdapter.parkings = boughtService.getParkings();
        listAdapter.notifyDataSetChanged();

        binding.tvDescription.setText(boughtService.getDescription());
    }

    public void onBuyClick(View view) {
        // The parking id and city code received by this screen are passed on unchanged to the
        // product list.
        Intent intent = new Intent(this, ApolloInRoadMonthCardProductListActivity.class);
        intent.putExtra("parking_id", parkingId);
        intent.putExtra("city_code", cityCode);
        startActivity(intent);
    }
}
