/*
 * Shows one car passed in the starting intent: its plate, its authentication status and, through
 * several requests, its arrearage, an authentication check and its parking info. refreshCarData
 * drives the screen and runs from onCreate and again from onResume, so the first display issues
 * its requests twice and every return to the screen reloads them. showAuthStatus is called only
 * from refreshCarData, after the car has been checked for null. For authenticated cars it branches
 * into the arrearage query. Results arrive through callback and consumer objects that are given
 * this activity.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;
import com.rallenex.biz_apollo.bo.Car;

import shared.biz.apollo.repository.parking.ParkingApi;
import shared.biz.apollo.repository.parking.ParkingRepository;
import core.biz.data.remote.api.ArrearageApi;
import app.biz.car.data.record.CarRecordRepository;
import core.sdk.api.service.car.ArrearageService;
import app.biz.car.model.CarHelper;
import app.biz.car.model.DataLoader;
import lib.kit.ui.StatusBarUtils;
import app.parking.databinding.ActivityCarDetailBinding;
import core.parking.helper.LocationHelper;
import app.main.ui.ArrearageCallback;
import app.main.ui.AuthErrorConsumer;
import app.main.ui.AuthSuccessConsumer;
import app.parking.ui.BackClickListener;
import app.main.ui.ParkingCallback;
import core.app.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CarDetailActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public ActivityCarDetailBinding binding;

    public ArrearageService authRepository;
    public CarRecordRepository carRepository;
    public ParkingRepository parkingRepository;

    public DataLoader dataLoader;

    public CarHelper helper;

    /**
     * Read once in onCreate from the "curCar" extra. When it is absent, refreshCarData does
     * nothing and the screen keeps its layout defaults.
     */
    public Car car;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.theme_color), false);
        binding = (ActivityCarDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_car_detail);

        binding.titleBar.lineView.setVisibility(View.GONE);
        binding.titleBar.titleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        binding.titleBar.backButton.setImageDrawable(this.getDrawable(R.drawable.title_back_white_normal));
        binding.titleBar.titleText.setTextColor(ContextCompat.getColor(this, R.color.whiteColor));
        binding.titleBar.titleText.setText("车辆详情");
        binding.titleBar.backButton.setOnClickListener(new BackClickListener(this));

        authRepository = new ArrearageService();
        carRepository = new CarRecordRepository();
        parkingRepository = new ParkingRepository();

        car = (Car)this.getIntent().getParcelableExtra("curCar");

        refreshCarData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCarData();
    }


    /**
     * Button handler: only an unauthenticated car opens the upload screen, with the plate number
     * and a source marker. A tap on a missing or authenticated car is ignored.
     */
    public void onToCarIdentityClick(View v) {
        if (car != null && !car.isAuthenticated()) {
            Intent intent = new Intent(this, UploadCarIdentityPicActivity.class);
            intent.putExtra("car_identity_from", 2);
            intent.putExtra("carLicenses", car.getCarNumber());
            startActivity(intent);
        }
    }

    /**
     * Requires car to be non-null. Status codes 1, 2 and 0 each pick a fixed label; any other code
     * falls back to isAuthenticated. For example, code 5 on an authenticated car shows the same
     * label as code 1.
     */
    public final void showAuthStatus() {
        int carStatus = car.getAuthStatus();

        if (1 == carStatus) {
            binding.authStatusText.setText("已认证");
        } else if (2 == carStatus) {
            binding.authStatusText.setText("实名车辆");
        } else if(0 == carStatus) {
            binding.authStatusText.setText("认证有礼");
        } else {
            binding.authStatusText.setText(car.isAuthenticated() ? "已认证" : "认证有礼");
        }

        // Authenticated cars hide the identity prompts and fetch arrearages; other cars show the
        // prompts and skip the query.
        if (car.isAuthenticated()) {
            binding.identityLayout.setVisibility(View.GONE);
            binding.recordTipText.setText("仅显示认证后停车记录");
            binding.identityTipLayout.setVisibility(View.GONE);
            binding.recordTipText.setTextColor(ContextCompat.getColor(this, R.color.mx_tip));

            String carId = car.getCarNumber();
            String plateColor = "" + car.getPlateColor();
            ArrearageCallback callback = new ArrearageCallback(this);
            HashMap<String, String> params = new HashMap<>();
            // Each query parameter is added only when non-empty, so a car without a plate number
            // sends no car_id key.
            if (!TextUtils.isEmpty(carId)) {
                params.put("car_id", carId);
            }
            if (!TextUtils.isEmpty(plateColor)) {
                params.put("plate_color", plateColor);
            }
            String city = null;
            if (!TextUtils.isEmpty(city)) {
                params.put("city", city);
            }
            AppUtils.getApiClient().create(ArrearageApi.class).queryArrearage(params).enqueue(callback);
        } else {
            binding.identityTipLayout.setVisibility(View.VISIBLE);
            binding.identityLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshCarData() {
        if (this.car != null) {
            // The plate background and the plate icon are both chosen from the plate colour code.
            binding.plateLayout.setBackgroundResource(LocationHelper.getPlateBackground(this.car.getPlateColor()));
            binding.plateIcon.setImageResource(LocationHelper.getPlateIcon(this.car.getPlateColor()));

            // separate the first two characters of the plate number with a middle dot
            String carNumber = this.car.getCarNumber();
            // Plates of two characters or fewer are shown unchanged. For example, "AB12345"
            // becomes "AB·12345".
            if (carNumber != null && carNumber.length() > 2) {
                StringBuilder builder = new StringBuilder(carNumber);
                builder.insert(2, "·");
                carNumber = builder.toString();
            }
            binding.plateNumberText.setText(carNumber);

            showAuthStatus();

            // The auth check runs on the IO scheduler and reports back on the main thread, so the
            // consumers can touch views.
            authRepository.checkAuth(this.car.getCarNumber(), this.car.getPlateColor()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthSuccessConsumer(this), new AuthErrorConsumer(this));

            String carId = this.car.getCarNumber();
            String plateColor = "" + this.car.getPlateColor();
            ParkingCallback callback = new ParkingCallback(this);
            HashMap<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(carId)) {
                params.put("car_id", carId);
            }
            if (!TextUtils.isEmpty(plateColor)) {
                params.put("plate_color", plateColor);
            }
            String city = null;
            if (!TextUtils.isEmpty(city)) {
                params.put("city", city);
            }
            // The parking query is enqueued asynchronously, and ParkingCallback receives this
            // activity for handling the response.
            AppUtils.getApiClient().create(ParkingApi.class).queryParkingInfo(params).enqueue(callback);
        }
    }
}
