/*
 * Shows the order summary for a month card bought for one plate and drives its payment. onCreate
 * reads the card, plate and effect date from the launching Intent, fills the views and builds the
 * pay-way list. onPayClick opens the agreement dialog, whose listeners carry the flow on. When the
 * activity comes back to the foreground, onNewIntent and onResume share the paying flag.
 * onNewIntent runs first and clears the flag when a payment error code arrives, so onResume polls
 * the order's payment result only while the flag is still set.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.MonthCardInfo;

import core.app.util.AppUtils;
import app.parking.databinding.ActivityApolloInroadMcSubmitOrderBinding;
import shared.app.pay.PayType;
import core.app.pay.PayWayItem;
import core.app.payment.result.PayErrorChecker;
import shared.app.view.adapter.PayWayAdapter;
import core.app.ui.listener.AgreementCancelListener;
import core.app.ui.listener.AgreementConfirmListener;
import app.parking.ui.BackClickListener;
import core.app.ui.listener.PayErrorConsumer;
import core.app.ui.listener.PayWayItemListener;
import core.app.ui.listener.PaySuccessConsumer;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.helper.LocationHelper;
import core.biz.apollo.service.pay.PayService;
import core.payment.common.support.util.CommonUtils;
import core.support.view.helper.MapBuilder;
import modules.format.text.number.PriceFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ApolloInRoadMonthCardSubmitOrderActivity extends BaseActivity {

    public static final int defaultCode = 0;
    public ActivityApolloInroadMcSubmitOrderBinding binding;

    public String carId;//车牌号
    public int plateColor;//车牌颜色
    public String effectDate;//生效日期
    public MonthCardInfo monthCardInfo;//月卡详情
    public String orderId;//订单编号
    /**
     * While true, onResume polls the payment result for orderId each time the activity resumes;
     * onNewIntent clears it when an Intent carries payErrCode.
     */
    public boolean paying = false;
    public List<PayWayItem> payWays;//支付方式列表
    public PayWayAdapter payWayAdapter;
    /**
     * Index of the highlighted pay way handed to the adapter; it stays 0, so the first item starts
     * selected, which matches payType's initial value.
     */
    public int selectedIndex;
    public PayType payType;
    public PayService payService;
    public String parkingId;
    public String cityCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apollo_inroad_mc_submit_order);
        payService = new PayService();
        parkingId = getIntent().getStringExtra("parking_id");
        cityCode = getIntent().getStringExtra("city_code");
        monthCardInfo = getIntent().getParcelableExtra("card_product_info");
        carId = getIntent().getStringExtra("car_id");
        // Plate colour defaults to 1 when the extra is missing; LocationHelper maps it to the
        // plate icon.
        plateColor = getIntent().getIntExtra("plate_color", 1);
        effectDate = getIntent().getStringExtra("effect_date");
        binding.titleBar.tvTitle.setText("提交订单");
        binding.titleBar.ivBack.setOnClickListener(new BackClickListener(this));
        if (monthCardInfo != null) {
            // Price is held in cents: 15000 becomes 150.0 and is shown after a ¥ sign.
            double price = monthCardInfo.getPrice() / 100.0;
            binding.tvPrice.setText(MapBuilder.newBuilder("¥").append(PriceFormatter.format(price)).toString());
            binding.tvCardName.setText(monthCardInfo.getName());
            binding.tvCardDesc.setText(monthCardInfo.getSummary());
        }
        binding.tvCarId.setText(carId);
        binding.ivPlateColor.setImageResource(LocationHelper.getPlateColorIcon(plateColor));
        // A missing or malformed effect date only logs the exception and leaves the date view
        // unchanged, so the rest of the screen still fills in.
        try {
            binding.tvEffectDate.setText(CommonUtils.convertDateFormat(effectDate, "yyyy-MM-dd", "yyyy-MM-dd  HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without card info there is nothing to pay for, so the screen closes, after the views
        // above were already set; onPayClick also returns early on a null card.
        if (monthCardInfo == null) {
            finish();
            return;
        }
        // Two pay ways are offered in fixed order; payType starts as the first one so it agrees
        // with selectedIndex 0.
        payWays = new ArrayList<>();
        PayWayItem payWayItem = new PayWayItem();
        payType = PayType.ALLINPAY_WXAPP;
        payWayItem.type = payType;
        payWayItem.name = "微信支付";
        payWayItem.icon = getDrawable(R.drawable.wx_pay_way_icon);
        payWays.add(payWayItem);
        PayWayItem payWayItem1 = new PayWayItem();
        payWayItem1.type = PayType.ALLINPAY_ALIAPP;
        payWayItem1.name = "支付宝支付";
        payWayItem1.icon = getDrawable(R.drawable.wallet_pay_way_icon);
        payWays.add(payWayItem1);
        // The adapter gets this same list instance, and item clicks go to a PayWayItemListener
        // that holds this activity.
        payWayAdapter = new PayWayAdapter(this, selectedIndex);
        payWayAdapter.payWays = payWays;
        payWayAdapter.itemClickListener = new PayWayItemListener(this);
        MapBuilder.setLinearLayoutManager(1, false, binding.rvPayWay);
        binding.rvPayWay.setAdapter(payWayAdapter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The payment flow reports back through a new Intent on this activity; only an Intent that
        // carries payErrCode is handled as a payment result.
        String payErrCode = intent.getStringExtra("payErrCode");
        if (payErrCode != null) {
            paying = false;
            // When the checker matches the pay type and code, the closeable activities are
            // finished and the order list opens with the plate, parking and city extras plus
            // needAddCar.
            if (PayErrorChecker.isMatch(intent.getStringExtra("payType"), payErrCode)) {
                Intent intent2 = new Intent(this, ApolloInRoadMonthCardOrderListActivity.class);
                intent2.putExtra("needAddCar", true);
                intent2.putExtra("parking_id", parkingId);
                intent2.putExtra("city_code", cityCode);
                intent2.putExtra("car_id", carId);
                intent2.putExtra("plate_color", plateColor);
                finishCloseableActivities();
                startActivity(intent2);
            }
        }
    }

    public void onPayClick(View view) {
        if (monthCardInfo == null) {
            return;
        }
        // The card's instruction text is shown as an agreement, with the confirm and cancel
        // buttons wired to listeners that hold this activity.
        AgreementOverTimeDialog agreementOverTimeDialog = new AgreementOverTimeDialog(this, R.style.Dialog, "路内停车包月卡说明", monthCardInfo.getInstruction(), "已知晓去支付", "我再想想", false, new AgreementConfirmListener(this), new AgreementCancelListener(this));
        agreementOverTimeDialog.cancelable = false;
        // Showing a dialog on a finishing activity would fail to attach its window, so the dialog
        // is skipped in that case.
        if (!isFinishing()) {
            agreementOverTimeDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the payment app: query the payment result of the order
        if (paying) {
            AppUtils.showLoading(this, "支付中");
            // The query runs on the io scheduler and its result is delivered on the main thread,
            // where the success and error consumers update this activity.
            payService.checkPayResult(orderId, String.valueOf(true)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PaySuccessConsumer(this), new PayErrorConsumer(this));
        }
    }
}
