/*
 * Shows the payment detail of a prepaid parking order from an OrderDetail passed in the intent. It
 * fills a data-bound view model and reveals the fee, discount, duration and invoice rows only when
 * they have values. The view model holds the park name, scaled fees, formatted duration, pay time,
 * price rule, total, plate and order id. It then sends the order id and source to an order-record
 * endpoint on an IO thread, and hands the result to consumer objects that hold this activity.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.common.outline.util.OutlineUtils;
import app.parking.databinding.PrepayOrderDetailBinding;
import core.format.number.util.FormatUtils;
import core.parking.helper.LocationHelper;
import core.parking.ui.PrepayBackClickListener;
import core.parking.ui.PrepayRecordErrorConsumer;
import core.parking.ui.PrepayRecordSuccessConsumer;
import core.parking.ui.viewmodel.OrderDetailViewModel;
import core.parking.util.AppUtils;
import core.sdk.api.model.OrderDetailResponse.OrderDetail;
import core.sdk.api.model.OrderDetailResponse.OrderPriceInfo;
import core.common.api.service.order.OrderDetailApi;
import core.service.common.base.util.CommonUtils;
import core.text.format.util.TextFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrepayOrderDetailActivity extends BaseActivity {

    public PrepayOrderDetailBinding binding;

    public String orderSource;
    public String invoiceId;


    public OrderDetailViewModel model;


    /**
     * Opens the invoice view for the invoice id from the launching intent, under the extra key
     * "invoiceID".
     */
    public void onCheckInvoiceClick(View view) {
        Intent intent = new Intent(this, ViewInvoiceDetailActivity.class);
        intent.putExtra("invoiceID", invoiceId);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_prepay_order_detail);

        Intent intent = getIntent();
        orderSource = intent.getStringExtra("order_source");
        invoiceId = intent.getStringExtra("invoice_id");
        // Precondition: the intent must carry a "detail" extra, since it is read below without a
        // null check.
        OrderDetail detail = (OrderDetail) intent.getSerializableExtra("detail");

        RelativeLayout title = (RelativeLayout) findViewById(R.id.deduct_detail_title);
        TextView title_name = (TextView) title.findViewById(R.id.common_title_name);
        title_name.setText("缴费详情");
        title.findViewById(R.id.common_title_back).setOnClickListener(new PrepayBackClickListener(this));

        model = new OrderDetailViewModel();
        binding.setModel(model);

        model.parkName.set(detail.getParkName());
        // The invoice row, with its check-invoice action, appears only when an invoice id was
        // passed in.
        if (CommonUtils.isNotEmpty(invoiceId)) {
            binding.invoiceLayout.setVisibility(View.VISIBLE);
        }

        binding.detailLayout.setVisibility(View.VISIBLE);

        if (detail.parkingFee > 0.0) {
            // The fee is cut to a whole number and given to the helper with a divisor of 1000; its
            // row is shown only for a positive fee.
            OutlineUtils.setDividedValue((long) detail.parkingFee, 1000L, model.parkingFee);

            binding.paidFeeLabel.setVisibility(View.VISIBLE);
            binding.paidFeeText.setVisibility(View.VISIBLE);
        }

        if (detail.discountFee > 0.0) {
            OutlineUtils.setDividedValue((long) detail.discountFee, 1000L, model.discountFee);

            binding.discountLabel.setVisibility(View.VISIBLE);
            binding.discountText.setVisibility(View.VISIBLE);
        }

        if (detail.getDuration() > 0.0) {
            // The cast applies before the multiplication, so fractional minutes are dropped: 90.5
            // becomes 90, then 5,400,000 ms.
            model.duration.set(CommonUtils.formatDuration((long) detail.getDuration() * 60L * 1000L, 0L, false));

            binding.durationLabel.setVisibility(View.VISIBLE);
            binding.durationText.setVisibility(View.VISIBLE);
        }

        // payTime is cut to a long and multiplied by 1000 before formatting, e.g. 1,600,000,000
        // becomes 1,600,000,000,000.
        model.payTime.set(CommonUtils.formatDateTime((long) detail.payTime * 1000L));

        OrderPriceInfo priceInfo = detail.getPriceInfo();

        // The price rule name and description are set only when the order has price info.
        if (priceInfo != null) {
            model.priceName.set(priceInfo.getName());
            ObservableField priceDescription = model.priceDescription;
            String description = FormatUtils.format(priceInfo.getDescription(),
                    priceInfo.getDescription());
            if (description != priceDescription.get()) {
                priceDescription.set(description);
                priceDescription.notifyChange();
            }
        }

        // The total is written with a "¥" prefix into the model's totalFee field.
        OutlineUtils.appendAndSet(detail.totalFee, OutlineUtils.newStringBuilder("¥"), model.totalFee);
        ObservableField plateNumber = model.plateNumber;
        String plateText = TextFormatter.format(detail.getPlateNumber());
        if (plateText != plateNumber.get()) {
            plateNumber.set(plateText);
            plateNumber.notifyChange();
        }
        model.orderId.set(detail.orderId);
        // The plate color code is mapped to an icon resource.
        binding.plateColorImage.setImageResource(LocationHelper.getIconResource(detail.getPlateColor()));

        binding.logoImage.setVisibility(View.GONE);

        String orderId = detail.orderId;

        // 加载提示
        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

        String source = orderSource;
        // The request body is a two-entry map of order_id and order_source, the latter taken from
        // the intent.
        AppUtils.getRetrofit().create(OrderDetailApi.class)
                .addOrderRecord(OutlineUtils.newMap(2, "order_id", orderId, "order_source", source))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new PrepayRecordSuccessConsumer(this), new PrepayRecordErrorConsumer(this)
        );
    }
}
