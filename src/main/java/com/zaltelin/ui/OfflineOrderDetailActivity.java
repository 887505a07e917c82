/*
 * Displays a paid parking order that the launching intent hands over as a serialized OrderDetail.
 * onCreate fills an OrderDetailViewModel bound to the layout and sets which of the invoice,
 * payment and extra-info sections are visible. It then shows a loading dialog and requests the
 * order again from OrderDetailApi, using the order id and the intent's order source. The request
 * runs on an IO thread, and its result or error goes to listener objects, given this activity, on
 * the main thread. The invoice id from the intent decides whether the invoice row appears, and
 * onCheckInvoiceClick forwards it.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.OfflineOrderDetailBinding;
import core.app.util.AppUtils;
import d.j.m.OrderDetailBackClickListener;
import d.j.m.OrderDetailErrorListener;
import d.j.m.OrderDetailSuccessListener;
import core.parking.ui.viewmodel.OrderDetailViewModel;
import core.format.number.util.FormatUtils;
import core.parking.helper.LocationHelper;
import core.sdk.api.model.OrderDetailResponse.OrderDetail;
import core.sdk.api.model.OrderDetailResponse.OrderPriceInfo;
import core.common.api.service.order.OrderDetailApi;
import app.support.tools.outline.OutlineSupport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import internal.core.service.common.utils.CommonUtils;

/**
 * 缴费详情
 */
public class OfflineOrderDetailActivity extends BaseActivity {
    public OrderDetailViewModel viewModel;
    public OfflineOrderDetailBinding binding;
    public String invoiceId;
    public String orderSource;

    /**
     * Forwards the invoice id read in onCreate under the key "invoiceID", which differs from the
     * incoming "invoice_id" key; the value is null if the intent carried none.
     */
    public void onCheckInvoiceClick(View view){
        Intent intent = new Intent(this,ViewInvoiceDetailActivity.class);
        intent.putExtra("invoiceID",invoiceId);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_order_detail);
        orderSource = getIntent().getStringExtra("order_source");
        invoiceId = getIntent().getStringExtra("invoice_id");
        // The "detail" extra is required: it is dereferenced below without a null check, so
        // launching without it throws at the plate number line.
        final OrderDetail orderDetail = (OrderDetail) getIntent().getSerializableExtra("detail");

        RelativeLayout titleLayout = findViewById(R.id.deduct_detail_title);
        TextView titleName = titleLayout.findViewById(R.id.common_title_name);
        titleName.setText("缴费详情");
        titleLayout.findViewById(R.id.common_title_back).setOnClickListener(new OrderDetailBackClickListener(this));
        viewModel = new OrderDetailViewModel();
        binding.setViewModel(viewModel);
        viewModel.plateNumber.set(orderDetail.getPlateNumber());

        // Without an invoice id the invoice section keeps the visibility defined in the layout.
        if(CommonUtils.isNotEmpty(invoiceId)){
            binding.invoiceLayout.setVisibility(View.VISIBLE);
        }
        binding.payInfoLayout.setVisibility(View.VISIBLE);

        // 时间戳为秒，换算为毫秒后写入
        OutlineSupport.setScaledTime((long) orderDetail.inTime, 1000L, viewModel.inTime);
        OutlineSupport.setScaledTime((long) orderDetail.outTime, 1000L, viewModel.outTime);

        // The cast widens minutes to long before multiplying, so 90 minutes becomes 90 * 60 * 1000
        // = 5,400,000 ms, without the int overflow that plain int arithmetic would hit past about
        // 35,791 minutes.
        viewModel.parkDuration.set(CommonUtils.formatDuration((long) orderDetail.getParkMinutes() * 60 * 1000, 0L, false));
        // Pay time arrives in seconds and is multiplied by 1000L, as a long, before being
        // formatted as a date.
        viewModel.payTime.set(CommonUtils.formatDate((long) orderDetail.payTime * 1000L));
        OrderPriceInfo orderPriceInfo = orderDetail.getPriceInfo();
        // Price info is optional; when it is absent, the park name and park type stay unset in the
        // view model.
        if(null != orderPriceInfo){
            viewModel.parkName.set(orderPriceInfo.getParkName());
            viewModel.parkType.set(FormatUtils.formatParkType(orderPriceInfo.getParkType(), orderPriceInfo.getParkType()));
        }
        OutlineSupport.appendAndSet(orderDetail.amount, OutlineSupport.newStringBuilder("¥"), viewModel.amount);
        viewModel.payType.set(FormatUtils.getPayTypeName(orderDetail.getPayType()));
        viewModel.orderId.set(orderDetail.orderId);
        binding.channelIcon.setImageResource(LocationHelper.getChannelIcon(orderDetail.getPayChannel()));
        binding.extraInfoLayout.setVisibility(View.GONE);
        String orderId = orderDetail.orderId;
        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);
        // The order is fetched off the main thread and observed on it, so the listeners may update
        // views; the request map carries exactly two keys, order_id and order_source.
        AppUtils.getApiClient().create(OrderDetailApi.class)
                .getOrderDetail(OutlineSupport.buildMap(2,"order_id", orderId,"order_source",orderSource))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderDetailSuccessListener(this), new OrderDetailErrorListener(this));
    }
}
