/*
 * Shows the detail of one parking record, whose id is read from the launching intent. The screen
 * is laid out under a transparent status bar with a two-column photo grid, and grid clicks are
 * passed to a separate listener. Each time the screen resumes, it shows a loading dialog and
 * fetches the record detail on an IO thread. The result is delivered on the main thread to the
 * success or error consumer, each of which holds this activity.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ParkingRecordDetailBinding;
import app.parking.ui.BackClickListener;
import core.parking.ui.DetailErrorConsumer;
import core.parking.ui.DetailSuccessConsumer;
import core.parking.ui.GridItemClickListener;
import core.parking.ui.adapter.GridAdapter;
import core.app.util.AppUtils;
import core.service.api.model.PicAdapter;
import core.service.api.remote.record.ParkingRecordApi;
import core.service.api.remote.record.ParkingRecordRepo;
import lib.kit.ui.StatusBarUtils;

import java.util.List;

public class ParkingRecordDetailActivity extends BaseActivity {

    public ParkingRecordDetailBinding binding;

    public String recordId;
    public ParkingRecordRepo detailModel;

    public PicAdapter picAdapter;
    public GridLayoutManager layoutManager;
    public GridAdapter gridAdapter;
    public List<String> imageUrls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.transprency), true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_parking_record_detail);

        detailModel = new ParkingRecordRepo();

        Intent intent = getIntent();
        // May be null if the launching intent lacks the extra; it is passed to the detail request
        // unchanged.
        recordId = intent.getStringExtra("parking_record_id");

        binding.titleBar.commonTitleName.setText("记录详情");
        binding.titleBar.commonTitleBack.setOnClickListener(new BackClickListener(this));

        // The span count of 2 matches the 2 given to GridAdapter, so the grid shows two photos per
        // row.
        layoutManager = new GridLayoutManager(this, 2);
        binding.picRecyclerView.setLayoutManager(layoutManager);

        gridAdapter = new GridAdapter(this, 2);
        binding.picRecyclerView.setAdapter(gridAdapter);

        gridAdapter.onItemClickListener = new GridItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 加载提示
        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

        // Runs on every resume, not only once, so returning from a photo view fetches the record
        // again.
        AppUtils.getRetrofit().create(ParkingRecordApi.class).getRecordDetail(recordId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                new DetailSuccessConsumer(this), new DetailErrorConsumer(this)
        );
    }
}
