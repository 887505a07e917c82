/*
 * Shows the fee detail of a reservation, whose fee id and optional invoice id are read from the
 * launching intent. On create it shows a loading dialog and fetches the fee detail on an IO
 * thread. The result is delivered on the main thread to success and error consumers that hold this
 * activity. The invoice button opens the invoice view. The service phone button asks for
 * confirmation and then opens the dialer with the number from order.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ReservationPaymentBinding;
import core.parking.ui.ReservationBackClickListener;
import core.parking.ui.ReservationDetailErrorConsumer;
import core.parking.ui.ReservationDetailSuccessConsumer;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.util.AppUtils;
import core.service.api.model.ReservationOrder;
import core.service.api.remote.reservation.ReservationApi;
import core.service.api.remote.reservation.ReservationPresenter;
import core.service.common.base.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 预约费用详情
 */

public class ReservationPaymentDetailActivity extends BaseActivity {

    public ReservationPaymentBinding binding;

    public String feeId;
    public String invoiceId;
    /**
     * Created in onCreate; nothing in this class reads it afterwards.
     */
    public ReservationPresenter presenter;

    /**
     * Read by onServerTelClick; while it is null, tapping the phone button does nothing.
     */
    public ReservationOrder order;

    /**
     * Passes the invoice id under the key "invoiceID", which differs from the "invoice_id" key it
     * was read from.
     */
    public void onCheckInvoiceClick(View view) {
        Intent intent = new Intent(this, ViewInvoiceDetailActivity.class);
        intent.putExtra("invoiceID", invoiceId);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reservation_payment);

        feeId = getIntent().getStringExtra("feeID");
        invoiceId = getIntent().getStringExtra("invoice_id");
        
        presenter = new ReservationPresenter();
        // 设置title
        binding.titleBar.commonTitleName.setText("缴费详情");
        binding.titleBar.commonTitleBack.setOnClickListener(new ReservationBackClickListener(this));

        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        ReservationApi reservationApi = AppUtils.getRetrofit().create(ReservationApi.class);
        new HashMap<>();
        // The fee id is used as given, and may be null if the extra is missing.
        reservationApi.getFeeDetail(feeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReservationDetailSuccessConsumer(this), new ReservationDetailErrorConsumer(this));
    }

    public void onServerTelClick(View view) {
        final String phone;
        if (order == null) {
            phone = "";
        } else {
            phone = order.getServicePhone();
        }

        // Returns without a dialog when there is no order or its service phone is empty.
        if (this.order == null || !CommonUtils.isNotEmpty(phone)) {
            return;
        }


        AgreementOverTimeDialog dialog = new AgreementOverTimeDialog(this, R.style.Dialog, phone,
                "呼叫", "取消", new AgreementOverTimeDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in, without
                // placing the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });

        dialog.show();
    }
}
