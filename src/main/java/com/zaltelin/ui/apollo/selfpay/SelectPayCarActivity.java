/*
 * Shows a screen for picking which car to pay for: it binds the layout, reads the list of car
 * licenses passed in the launching intent, and gives that list to a CarLicenseAdapter on the car
 * list. Back and confirm taps go to listener objects that receive this activity.
 */
package com.zaltelin.ui.apollo.selfpay;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.base.data.model.CarLicenseItem;
import app.parking.databinding.SelectPayCarBinding;
import app.parking.ui.apollo.selfpay.SelectPayCarBackClickListener;
import app.parking.ui.apollo.selfpay.SelectPayCarConfirmClickListener;
import app.parking.ui.apollo.selfpay.adapter.CarLicenseAdapter;

import java.util.ArrayList;

/**
 * 选择缴费车辆
 */
public class SelectPayCarActivity extends BaseActivity {

    public SelectPayCarBinding binding;
    public ArrayList<CarLicenseItem> carLicenses;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (SelectPayCarBinding) DataBindingUtil.setContentView(this, R.layout.activity_select_pay_car);

        // The extra is cast without a type check, so the caller must put an ArrayList of
        // CarLicenseItem under the key "carLicenses".
        carLicenses = (ArrayList<CarLicenseItem>) getIntent().getSerializableExtra("carLicenses");
        binding.titleBar.titleText.setText("选择缴费车辆");
        binding.titleBar.backView.setOnClickListener(new SelectPayCarBackClickListener(this));
        binding.confirmButton.setOnClickListener(new SelectPayCarConfirmClickListener(this));

        CarLicenseAdapter adapter = new CarLicenseAdapter(this, carLicenses);
        binding.carList.setAdapter(adapter);
    }
}
