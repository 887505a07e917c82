/*
 * Shows a month-card entry screen with a titled header whose back button closes the screen, and
 * logs a view event on creation. Its two click handlers open separate screens: one forwards the
 * current city's parking id and city code, the other forwards the location it was started with.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderListActivity;
import com.zaltelin.ui.apollo.MonthCardServiceActivity;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityMonthCardBinding;
import base.app.util.AppHelper;
import base.module.core.city.data.CityDataManager;

public class MonthCardActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMonthCardBinding binding = (ActivityMonthCardBinding) DataBindingUtil.setContentView(this, R.layout.activity_month_card);

        binding.title.titleName.setText("包月卡");
        binding.title.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AppHelper.logEvent(this, "parking_card_home");
    }

    /**
     * Reads the parking id and city code from the city manager's current city at click time, so a
     * city change made before the tap is picked up.
     */
    public void onInRoadMonthClick(View v) {
        Intent intent = new Intent(this, ApolloInRoadMonthCardOrderListActivity.class);
        intent.putExtra("parking_id", CityDataManager.getInstance().currentCity.getParkingId());
        intent.putExtra("city_code", CityDataManager.getInstance().currentCity.cityCode);
        startActivity(intent);
    }

    public void onOutRoadMonthClick(View v) {
        Intent intent = new Intent(this, MonthCardServiceActivity.class);
        // Passes the "curLocation" extra through unchanged; if the launching intent had none, null
        // is put.
        intent.putExtra("curLocation", (Parcelable) getIntent().getParcelableExtra("curLocation"));
        startActivity(intent);
    }
}
