/*
 * Lists cars fetched from ArrearageService and wires the title bar's manage and close actions and
 * the add-car view. loadCars runs on every onResume and replaces the cars field with the body of
 * the latest successful response. CarClickListener reads that same field by tapped position, so a
 * tap maps to the list from the most recent load. The adapter is created on the first successful
 * load and updated in place afterwards.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.Car;

import core.sdk.api.service.car.ArrearageService;
import app.parking.databinding.CarInfoLayoutBinding;
import app.main.ui.AddCarClickListener;
import app.main.ui.CloseClickListener;
import app.main.ui.ManageClickListener;
import app.main.ui.adapter.CarAdapter;
import core.app.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;

public class CarInfoActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public CarInfoLayoutBinding binding;


    public CarAdapter adapter;

    /**
     * Holds this activity so the listener can index into cars when a row is tapped.
     */
    public CarAdapter.OnItemClickListener itemClickListener = new CarClickListener(this);

    public ArrearageService carRepository;

    /**
     * Set from the "is_from_bind_parking" extra; decides how the back key closes the screen.
     */
    public boolean isFromBindParking;

    public DisplayMetrics metrics = new DisplayMetrics();

    public ArrayList<Car> cars;

    public boolean isLoading = false;

    public CarInfoActivity() {
        carRepository = new ArrearageService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        binding = (CarInfoLayoutBinding) DataBindingUtil.setContentView(this, R.layout.car_info_layout);
        isFromBindParking = getIntent().getBooleanExtra("is_from_bind_parking", false);
        binding.titleBar.titleText.setText("车辆管理");
        binding.titleBar.rightText.setVisibility(View.VISIBLE);
        binding.titleBar.rightText.setText("管理");
        binding.titleBar.rightText.setCompoundDrawablesWithIntrinsicBounds(this.getDrawable(R.drawable.car_info_maranger_icon), null, null, null);
        binding.titleBar.rightText.setCompoundDrawablePadding(AppUtils.dip2px(this, 5.0F));
        binding.titleBar.rightText.setOnClickListener(new ManageClickListener(this));
        binding.titleBar.backButton.setOnClickListener(new CloseClickListener(this));
        binding.addCarView.setOnClickListener(new AddCarClickListener(this));
        binding.carListView.setDividerHeight(0);
        binding.carListView.setDivider(null);

        View identityLayout = (View) findViewById(R.id.car_identity_layout);
        TextView identityTv1 = (TextView) findViewById(R.id.car_identity_content1_tv);
        TextView identityTv2 = (TextView) findViewById(R.id.car_identity_content2_tv);
        // The identity banner from the layout is hidden on this screen.
        identityLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From the bind-parking flow the back key finishes only this activity; otherwise
        // finishCloseableActivities runs. In both cases the event still goes to the superclass
        // handler.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (isFromBindParking) {
                finish();
            } else {
                finishCloseableActivities();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadCars() {
        // A loading dialog covers the request, and both the success and the error consumer dismiss
        // it.
        AppUtils.showLoadingDialog(this,
                getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading),
                false, null);

        // The request runs on the IO scheduler and the consumers run on the main thread, so they
        // can update the list view directly.
        carRepository.loadCars(null, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Response listApiResponse = (Response) o;
                AppUtils.dismissLoadingDialog();

                // An unsuccessful response only dismisses the dialog, leaving the previous list
                // and its visibility as they were.
                if (listApiResponse.isSuccessful()) {
                    binding.carListView.setVisibility(View.VISIBLE);
                    CarInfoActivity.this.cars = (ArrayList<Car>) listApiResponse.body();

                    // The first successful load creates and attaches the adapter. Later loads swap
                    // its list and notify it, so the ListView keeps a single adapter.
                    if (CarInfoActivity.this.adapter == null) {
                        CarInfoActivity.this.adapter = new CarAdapter(CarInfoActivity.this.cars, CarInfoActivity.this);
                        CarInfoActivity.this.binding.carListView.setAdapter(CarInfoActivity.this.adapter);
                    } else {
                        CarInfoActivity.this.adapter.cars = CarInfoActivity.this.cars;
                        CarInfoActivity.this.adapter.notifyDataSetChanged();
                    }
                    // The click listener is reassigned after every successful load, which covers a
                    // newly created adapter.
                    CarInfoActivity.this.adapter.listener = CarInfoActivity.this.itemClickListener;
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // A failed request hides the list entirely.
                binding.carListView.setVisibility(View.GONE);
                AppUtils.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen returns to
        // the foreground.
        loadCars();
    }
}
