package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.k.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import d.j.g.OfflineOrderDetailBinding;
import d.j.l.AppUtils;
import d.j.m.OrderDetailBackClickListener;
import d.j.m.OrderDetailErrorListener;
import d.j.m.OrderDetailSuccessListener;
import d.j.m.l7.OrderDetailViewModel;
import d.j.n.FormatUtils;
import d.j.n.LocationHelper;
import d.q.a.a.OrderDetailResponse.OrderDetail;
import d.q.a.a.OrderDetailResponse.OrderPriceInfo;
import d.q.a.f.l.OrderDetailApi;
import d.q.c.c.f.CommonUtils;

/**
 * 缴费详情
 */
public class OfflineOrderDetailActivity extends BaseActivity {
    public OrderDetailViewModel viewModel;
    public OfflineOrderDetailBinding binding;
    public String invoiceId;
    public String orderSource;

    /**
     * Forwards the invoice_id extra read in onCreate. The outgoing key is "invoiceID", which is
     * spelled differently from the incoming key.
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
        // The "detail" extra is required, because it is dereferenced below without a null check.
        final OrderDetail orderDetail = (OrderDetail) getIntent().getSerializableExtra("detail");

        RelativeLayout titleLayout = findViewById(R.id.deduct_detail_title);
        TextView titleName = titleLayout.findViewById(R.id.common_title_name);
        titleName.setText("缴费详情");
        titleLayout.findViewById(R.id.common_title_back).setOnClickListener(new OrderDetailBackClickListener(this));
        viewModel = new OrderDetailViewModel();
        binding.setViewModel(viewModel);
        viewModel.plateNumber.set(orderDetail.getPlateNumber());

        // Without an invoice id, the invoice entry keeps its layout default visibility.
        if(CommonUtils.isNotEmpty(invoiceId)){
            binding.invoiceLayout.setVisibility(View.VISIBLE);
        }
        binding.payInfoLayout.setVisibility(View.VISIBLE);

        // 时间戳为秒，换算为毫秒后写入
        d.c.a.a.a.L((long) orderDetail.inTime, 1000L, viewModel.inTime);
        d.c.a.a.a.L((long) orderDetail.outTime, 1000L, viewModel.outTime);

        // The cast to long happens before the multiplication, so large minute counts cannot
        // overflow int. For example, 90 minutes gives 5,400,000 ms.
        viewModel.parkDuration.set(CommonUtils.formatDuration((long) orderDetail.getParkMinutes() * 60 * 1000, 0L, false));
        // Pay time is in seconds. The long cast keeps the product out of int range, so
        // 1,600,000,000 s becomes 1,600,000,000,000 ms.
        viewModel.payTime.set(CommonUtils.formatDate((long) orderDetail.payTime * 1000L));
        OrderPriceInfo orderPriceInfo = orderDetail.getPriceInfo();
        // With no price info, park name and park type stay unset.
        if(null != orderPriceInfo){
            viewModel.parkName.set(orderPriceInfo.getParkName());
            viewModel.parkType.set(FormatUtils.formatParkType(orderPriceInfo.getParkType(), orderPriceInfo.getParkType()));
        }
        d.c.a.a.a.H(orderDetail.amount, d.c.a.a.a.w("¥"), viewModel.amount);
        viewModel.payType.set(d.g.a.b.a.z(orderDetail.getPayType()));
        viewModel.orderId.set(orderDetail.orderId);
        binding.channelIcon.setImageResource(LocationHelper.getChannelIcon(orderDetail.getPayChannel()));
        binding.extraInfoLayout.setVisibility(View.GONE);
        String orderId = orderDetail.orderId;
        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);
        AppUtils.getApiClient().b(OrderDetailApi.class)
                .getOrderDetail(d.c.a.a.a.D(2,"order_id", orderId,"order_source",orderSource))
                .e(e.a.p.a.b)
                .b(e.a.j.a.a.a())
                .c(new OrderDetailSuccessListener(this), new OrderDetailErrorListener(this));
    }
}
