/*
 * Shows a screen for choosing a car. onCreate inflates the data-bound layout, sets the title,
 * wires the back and confirm buttons to listener objects that hold this activity, and removes the
 * list dividers. Each onResume queries the car list on an IO thread and delivers the result or the
 * error on the main thread to consumer objects that also receive this activity.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.Car;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.parking.databinding.ActivitySelectCarBinding;
import app.parking.ui.BackClickListener;
import shared.app.ui.CarsErrorConsumer;
import shared.app.ui.CarsSuccessConsumer;
import shared.app.ui.ConfirmClickListener;
import shared.app.ui.adapter.CarAdapter;
import core.sdk.api.service.car.ArrearageService;
import core.payment.common.support.util.CommonUtils;

import java.util.ArrayList;

/**
 * @description 选择车辆列表
 */
public class SelectCarListActivity extends BaseActivity {

    /**
     * Source of the car query issued on every resume; one instance lives as long as the activity.
     */
    public ArrearageService carRepository = new ArrearageService();

    public DisplayMetrics metrics = new DisplayMetrics();

    public ArrayList<Car> cars;

    public CarAdapter carAdapter;


    public ActivitySelectCarBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the public metrics field from the default display once, at creation.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_car);


        binding.titleBar.titleText.setText("更换车辆");
        binding.titleBar.backButton.setOnClickListener(new BackClickListener(this));

        binding.confirmButton.setOnClickListener(new ConfirmClickListener(this));

        // A zero height together with a null divider removes the separators between list rows.
        binding.carList.setDividerHeight(0);
        binding.carList.setDivider(null);

    }


    @Override
    public void onResume() {
        super.onResume();

        // Clears any cars kept from an earlier visit before the query is sent; the null-state
        // check covers the first resume, when cars has not been set.
        if (!CommonUtils.isNullState(cars)) {
            cars.clear();
        }

        // The query runs on Schedulers.io(), and both outcomes arrive on the main thread so the
        // consumers can update views.
        carRepository.queryCars(null, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CarsSuccessConsumer(this), new CarsErrorConsumer(this));
    }
}
