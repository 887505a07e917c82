/*
 * Loads and shows the detail of one consume record. onCreate takes the record id from the Intent,
 * sets up a four-column grid and shows a non-cancelable progress dialog. It then enqueues the
 * detail request, whose RecordDetailCallback is built with this activity and receives the result.
 */
package com.zaltelin.ui.apollo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.app.util.AppUtils;
import app.parking.databinding.ActivityConsumeRecordDetailBinding;
import core.app.ui.adapter.RecordDetailAdapter;
import core.app.ui.listener.RecordDetailCallback;
import core.biz.apollo.service.record.RecordApi;
import core.biz.apollo.service.record.RecordService;

import java.util.Objects;

public class ConsumeRecordDetailActivity extends BaseActivity {

    public static final int defaultCode = 0;
    public String recordId;
    public RecordService recordService;
    public RecordDetailAdapter adapter;
    public ActivityConsumeRecordDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_consume_record_detail);
        recordId = getIntent().getStringExtra("recordID");
        recordService = new RecordService();
        // The adapter's argument and the GridLayoutManager's span count are both 4.
        adapter = new RecordDetailAdapter(this, 4);
        binding.rvDetail.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvDetail.setAdapter(adapter);
        binding.titleBar.tvTitle.setText("消费详情");
        binding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        RecordDetailCallback callback = new RecordDetailCallback(this);
        Objects.requireNonNull(recordService);
        // The call is enqueued asynchronously, and the id comes straight from the recordID extra,
        // so a missing extra passes null to getRecordDetail.
        AppUtils.getRetrofit().create(RecordApi.class).getRecordDetail(recordId).enqueue(callback);
    }
}
