/*
 * Shows the fee details for a pay-card order. It reads the fee, source and invoice extras and asks
 * PayCardService for the order detail with the fee id. Results go to OrderSuccessConsumer and
 * OrderErrorConsumer, and both are given this activity to update. The check-invoice handler opens
 * the invoice view for the "invoice_id" extra.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityInRoadPayCardOrderFeeDetailBinding;
import app.parking.ui.OrderErrorConsumer;
import app.parking.ui.OrderSuccessConsumer;
import core.base.parking.api.card.PayCardService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InRoadPayCardOrderFeeDetailActivity extends BaseActivity {

    public ActivityInRoadPayCardOrderFeeDetailBinding binding;
    public String feeId;
    public PayCardService orderModel;

    public String orderSource;

    public String invoiceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_in_road_pay_card_order_fee_detail);
        // The service is created before the fee id is read, and both exist before the request
        // below is built.
        orderModel = new PayCardService();
        feeId = getIntent().getStringExtra("feeID");
        orderSource = getIntent().getStringExtra("order_source");
        invoiceId = getIntent().getStringExtra("invoice_id");

        binding.titleLayout.titleName.setText("缴费详情");
        binding.titleLayout.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The second argument is the string "false". The work runs on the IO scheduler and the
        // consumers run on the main thread.
        orderModel.getOrderDetail(feeId, String.valueOf(false)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new OrderSuccessConsumer(this), new OrderErrorConsumer(this));

    }


    /**
     * The (View) signature fits a layout click handler and forwards the stored invoiceId under
     * "invoiceID".
     */
    public void onCheckInvoiceClick(View v) {
        Intent intent = new Intent(InRoadPayCardOrderFeeDetailActivity.this, ViewInvoiceDetailActivity.class);
        intent.putExtra("invoiceID", this.invoiceId);
        startActivity(intent);
    }
}
