/*
 * Shows one charging order's details. The order arrives as a serializable intent extra under
 * "order_detail", and each of its fields is copied into a data-bound text view, with times,
 * amounts and electricity formatted through shared helpers and string resources. The title, back
 * button and page tracking are set up whether or not an order arrived.
 */
package com.zaltelin.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityChargingOrderDetailBinding;
import d.j.m.OrderDetailBackClickListener;
import core.app.util.AppUtils;
import shared.common.util.helper.HelperUtils;
import shared.core.api.model.ChargingOrder;
import core.payment.common.support.util.CommonUtils;

public class ChargingOrderDetailActivity extends BaseActivity {

    public ChargingOrder order;

    public ActivityChargingOrderDetailBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_charging_order_detail);
        order = (ChargingOrder) getIntent().getSerializableExtra("order_detail");
        binding.titleLayout.titleName.setText("充电订单信息");
        binding.titleLayout.titleBack.setOnClickListener(new OrderDetailBackClickListener(this));
        // With no order extra the fields keep whatever text the layout defines, but the title,
        // back button and tracking still run.
        if (order != null){
            binding.orderNoText.setText(order.getOrderNo());
            binding.stationNameText.setText(order.getStationName());
            binding.pileNameText.setText(order.getPileName());
            binding.chargingPortText.setText(order.getChargingPort());
            // The multiply happens on the fractional value before the cast, so an end time of 1.5
            // becomes 1500.
            binding.endTimeText.setText(CommonUtils.formatDateTime((long) (order.getEndTime() * 1000.0)));
            binding.startTimeText.setText(CommonUtils.formatDateTime((long) (order.getStartTime() * 1000.0)));
            binding.electricityText.setText(String.format(getResources().getString(R.string.charging),order.getElectricity()));
            binding.totalAmountText.setText(String.format(getResources().getString(R.string.amount),order.getTotalAmount()));
            binding.serviceFeeText.setText(String.format(getResources().getString(R.string.amount),order.getServiceFee()));
            binding.electricityFeeText.setText(String.format(getResources().getString(R.string.amount),order.getElectricityFee()));
            // Here each cast comes before the multiply, so fractions are dropped first: a start
            // time of 1.5 becomes 1000, not 1500, when the duration is computed.
            binding.durationText.setText(CommonUtils.formatDuration((long) order.getStartTime() * 1000L,(long) order.getEndTime() * 1000L,false));
            binding.payTypeText.setText(HelperUtils.formatPayType(order.getPayType()));
            binding.payTimeText.setText(CommonUtils.formatDateTime((long) (order.getPayTime() * 1000.0)));
        }
        AppUtils.trackPage(this,"charging_record_detail");
    }
}
