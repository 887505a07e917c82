/*
 * Shows the details of one monthly card order whose id arrives as the pay_order_id extra. Without
 * an id the screen finishes at once; otherwise a progress dialog is shown and
 * OrderRepository.loadDetail is given this activity. The buy button opens the card category
 * screen.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.payment.common.support.util.CommonUtils;
import app.parking.databinding.ActivityInroadMonthCardOrderDetailBinding;
import app.apollo.biz.service.order.OrderRepository;
import app.parking.ui.apollo.OrderDetailBackListener;
import core.app.util.AppUtils;

public class InRoadMonthCardOrderDetailActivity extends BaseActivity {


    public ActivityInroadMonthCardOrderDetailBinding binding;

    public String payOrderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inroad_month_card_order_detail);

        // Read before any loading; an empty or missing id causes the finish branch below.
        payOrderId = getIntent().getStringExtra("pay_order_id");

        binding.titleBar.titleText.setText("包月卡详情");
        binding.titleBar.backButton.setOnClickListener(new OrderDetailBackListener(this));

        if(CommonUtils.isNotEmpty(payOrderId)) {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);
            // A new repository is made for this one call and receives the activity itself.
            new OrderRepository().loadDetail(this);
        }
        else {
            this.finish();
        }
    }

    public void onBuyClick(View view) {
        Intent intent = new Intent(this, InRoadMonthCardCategoryActivity.class);
        startActivity(intent);
    }
}
