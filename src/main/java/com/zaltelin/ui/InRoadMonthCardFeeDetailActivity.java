/*
 * Shows the fee details for a month card. It reads the "feeID", "order_source" and "invoice_id"
 * extras and hands loading to MonthCardViewModel.load with the fee id. The check-invoice handler
 * opens the invoice view for the stored invoice id.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityInRoadMonthCardFeeDetailBinding;
import app.platform.api.service.monthcard.MonthCardViewModel;

public class InRoadMonthCardFeeDetailActivity extends BaseActivity {
    public String feeId;
    public ActivityInRoadMonthCardFeeDetailBinding binding;
    public MonthCardViewModel viewModel;

    public String orderSource;

    public String invoiceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_in_road_month_card_fee_detail);


        binding.titleLayout.titleName.setText("缴费详情");
        // The title back button simply finishes this screen.
        binding.titleLayout.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        feeId = getIntent().getStringExtra("feeID");
        orderSource = getIntent().getStringExtra("order_source");
        invoiceId = getIntent().getStringExtra("invoice_id");


        viewModel = new MonthCardViewModel();
        binding.setViewModel(viewModel);
        // The view model is attached to the binding before load runs, so what load publishes into
        // it can reach the bound views.
        viewModel.load(this, feeId);
    }


    /**
     * Passes invoiceId under "invoiceID", the key the invoice view reads in every screen in this
     * package.
     */
    public void onCheckInvoiceClick(View v) {
        Intent intent = new Intent(InRoadMonthCardFeeDetailActivity.this, ViewInvoiceDetailActivity.class);
        intent.putExtra("invoiceID", this.invoiceId);
        startActivity(intent);
    }
}
