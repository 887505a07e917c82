/*
 * Confirms a month-card purchase and starts payment. onCreate reads the parking lot, card, time
 * range, plate and amounts from intent extras and closes at once if no parking detail was passed.
 * It then fills the order summary and builds a two-entry pay-way list with WeChat preselected.
 * onPayClick sends a create-order request whose consumers receive this activity. While isPaying is
 * true, onResume asks the server for the pay status of feeId, and onNewIntent takes a pay result,
 * clears isPaying and, on success, opens the month detail screen to add the car. This class only
 * reads or clears the public isPaying and feeId fields.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.zaltelin.R;
import com.zaltelin.ui.ParkingMonthDetailActivity;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.MonthCardInfo;
import com.rallenex.biz_apollo.bo.ParkingDetail;

import app.parking.databinding.ActivityMonthCardServiceSubmitOrderBinding;
import shared.app.pay.PayType;
import shared.app.pay.PayWay;
import app.parking.web.pay.PayResultUtils;
import core.app.util.AppUtils;
import shared.app.view.adapter.PayWayAdapter;
import app.parking.ui.BackClickListener;
import shared.app.ui.apollo.CreateOrderConsumer;
import shared.app.ui.apollo.CreateOrderErrorConsumer;
import shared.app.ui.apollo.PayStatusConsumer;
import shared.app.ui.apollo.PayStatusErrorConsumer;
import shared.app.ui.apollo.PayWaySelectListener;
import core.support.view.helper.MapBuilder;
import shared.biz.apollo.repository.order.OrderRepository;
import shared.biz.apollo.repository.order.ParkListApi;
import core.payment.common.support.util.CommonUtils;
import lib.core.location.LocationProvider;
import core.format.number.util.FormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonthCardServiceSubmitOrderActivity extends BaseActivity {
    public ActivityMonthCardServiceSubmitOrderBinding binding;
    public OrderRepository orderRepository;

    public MonthCardInfo monthCardInfo;
    public ParkingDetail parkingDetail;
    /**
     * Both values are in milliseconds: startTime is divided by 1000 for the order request, and
     * endTime is only displayed.
     */
    public long startTime;
    public long endTime;
    public String carNum;
    public int plateColor;
    /**
     * totalAmount is divided by 100 for display; for example, 1550 becomes 15.5 and is shown after
     * the yen sign once trimZeros has run.
     */
    public double serviceFeeAmount;
    public double totalAmount;
    public static final int defaultValue = 0;

    public List<PayWay> payWays = null;
    public PayWayAdapter payWayAdapter;
    public PayType selectedPayType;
    /**
     * Index 0 matches the WeChat entry, which is added first and also set as selectedPayType.
     */
    public int payWayIndex = defaultValue;
    /**
     * Set to true outside the methods shown here. While it is true, onResume polls the pay status;
     * onNewIntent clears it when a pay result arrives.
     */
    public boolean isPaying = false;
    public String feeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= (ActivityMonthCardServiceSubmitOrderBinding) DataBindingUtil.setContentView(this, R.layout.activity_month_card_service_submit_order);
        orderRepository = new OrderRepository();

        binding.titleBar.titleText.setText("提交订单");
        binding.titleBar.backButton.setOnClickListener(new BackClickListener(this));

        parkingDetail = getIntent().getParcelableExtra("parkingDetail");
        monthCardInfo = getIntent().getParcelableExtra("selectCurMonthCardInfo");
        startTime = getIntent().getLongExtra("startTime", 0);
        endTime = getIntent().getLongExtra("endTime", 0);
        carNum = getIntent().getStringExtra("carNum");
        plateColor = getIntent().getIntExtra("plateColor", 0);
        serviceFeeAmount = getIntent().getDoubleExtra("serviceFeeAmount", 0);
        totalAmount = getIntent().getDoubleExtra("totalAmount", 0);

        // Without a parking detail the screen finishes before any view binding reads it.
        if (parkingDetail == null) {
            finish();
            return;
        }

        binding.parkingName.setText(parkingDetail.getParkingName());
        // A distance of 0 is treated as unknown. If the lot has coordinates and a last location
        // fix exists, the distance is worked out from them; otherwise only the address is shown.
        if (parkingDetail.getDistance() == 0) {
            String address = parkingDetail.getAddress();
            if (CommonUtils.isNotEmpty(parkingDetail.getLon()) && CommonUtils.isNotEmpty(parkingDetail.getLat())) {
                AMapLocation location = LocationProvider.getLastLocation();
                if (location != null) {
                    // The lot's coordinates arrive as strings and are parsed with
                    // Double.parseDouble.
                    LatLng startPoint = new LatLng(Double.parseDouble(parkingDetail.getLat()), Double.parseDouble(parkingDetail.getLon()));
                    LatLng endPoint = new LatLng(location.getLatitude(), location.getLongitude());
                    String distanceText = AppUtils.formatDistance(AppUtils.calculateDistance(startPoint, endPoint));
                    binding.parkingAddress.setText(distanceText + "   |   " + address);
                } else {
                    binding.parkingAddress.setText(address);
                }
            } else {
                binding.parkingAddress.setText(address);
            }
        } else {
            // The cast drops the fraction, so a distance of 1234.7 is formatted as 1234.
            String distanceText = AppUtils.formatDistance((int) parkingDetail.getDistance());
            String address = parkingDetail.getAddress();
            binding.parkingAddress.setText(distanceText + "    |    " + address);
        }
        binding.parkingCategory.setText(FormatUtils.formatParkingCategory(parkingDetail.getParkingCategory()));
        binding.carNum.setText(carNum);
        binding.monthCardName.setText(monthCardInfo.getCardName());
        // The card price is divided by 100 with BigDecimal; for example, 9900 gives 99. Division
        // by 100 always terminates, so no rounding mode is needed.
        BigDecimal price = new BigDecimal(monthCardInfo.getPrice()).divide(new BigDecimal(100));
        double priceDouble = price.doubleValue();
        String priceStr = FormatUtils.formatAmount(priceDouble);
        binding.monthCardAmount.setText(String.format(getResources().getString(R.string.amount), priceDouble));
        binding.startTime.setText(CommonUtils.formatDate(startTime));
        binding.endTime.setText(CommonUtils.formatDate(endTime));
        // The service fee is appended after a yen sign by the helper, which also sets the text on
        // the view.
        StringBuilder serviceFeeBuilder = MapBuilder.newStringBuilder("\u00a5");
        MapBuilder.appendAndSetText(serviceFeeAmount, serviceFeeBuilder, binding.serviceFee);
        // The total and the pay amount show the same value, worked out the same way from
        // totalAmount.
        binding.totalAmount.setText(MapBuilder.newStringBuilder("\u00a5").append(FormatUtils.trimZeros(new BigDecimal(Double.toString(totalAmount/100)).toString())).toString());
        binding.payAmount.setText(MapBuilder.newStringBuilder("\u00a5").append(FormatUtils.trimZeros(new BigDecimal(Double.toString(totalAmount/100)).toString())).toString());

        payWays = new ArrayList<>();

        // 加入微信选项
        PayWay wxAppPayWay = new PayWay();
        wxAppPayWay.payType = PayType.ALLINPAY_WXAPP;
        wxAppPayWay.name = "微信支付";
        wxAppPayWay.icon = getDrawable(R.drawable.wx_pay_way_icon);
        payWays.add(wxAppPayWay);
        // This preselection must match payWayIndex 0 so that the highlighted entry and the type
        // sent by onPayClick agree.
        selectedPayType = PayType.ALLINPAY_WXAPP;

        // 加入支付宝选项
        PayWay aliAppPayWay = new PayWay();
        aliAppPayWay.payType = PayType.ALLINPAY_ALIAPP;
        aliAppPayWay.name = "支付宝支付";
        aliAppPayWay.icon = getDrawable(R.drawable.wallet_pay_way_icon);
        payWays.add(aliAppPayWay);

        // PayWaySelectListener receives the activity, so a user's choice can change the selection.
        payWayAdapter = new PayWayAdapter(this, payWayIndex);
        payWayAdapter.payWays = payWays;
        payWayAdapter.onPayWaySelectListener = new PayWaySelectListener(this);
        MapBuilder.setLinearLayoutManager(1, false, binding.payWayList);
        binding.payWayList.setAdapter(payWayAdapter);
    }

    public void onPayClick(View view) {
        // 拉起支付
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);
        String parkId = parkingDetail.getParkId();
        String cardId = monthCardInfo.getCardId();
        // The start time is sent in seconds; for example, 90000 ms becomes "90".
        String startTimeSeconds = String.valueOf(startTime / 1000);
        String plateColorStr = String.valueOf(plateColor);
        String payType = selectedPayType.value;
        HashMap<String, Object> map = new HashMap<>();
        // start_time and plate_color always pass the emptiness checks because they come from
        // String.valueOf on numbers; only pay_type and car_id can be left out.
        if (CommonUtils.isNotEmpty(payType)) {
            map.put("pay_type", payType);
        }
        if (CommonUtils.isNotEmpty(carNum)) {
            map.put("car_id", carNum);
        }
        if (CommonUtils.isNotEmpty(startTimeSeconds)) {
            map.put("start_time", startTimeSeconds);
        }
        if (CommonUtils.isNotEmpty(plateColorStr)) {
            map.put("plate_color", plateColorStr);
        }
        // The park id and card id are passed separately from the map. Both consumers receive the
        // activity, which owns the progress dialog shown above.
        AppUtils.getOrderClient().create(ParkListApi.class).createMonthCardOrder(parkId, cardId, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateOrderConsumer(MonthCardServiceSubmitOrderActivity.this),
                        new CreateOrderErrorConsumer(MonthCardServiceSubmitOrderActivity.this));

    }

    @Override
    public void onBackPressed() {
        // Pressing back returns RESULT_OK with isCanclePay set to true, so the caller learns of
        // the cancellation from the extra, not from the result code.
        Intent intent = new Intent();
        intent.putExtra("isCanclePay", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String payErrCode = intent.getStringExtra("payErrCode");
        // Only intents carrying payErrCode count as pay results. isPaying is cleared for both
        // success and failure, which stops onResume from polling.
        if (payErrCode != null) {
            String payType = intent.getStringExtra("payType");
            isPaying = false;
            if (PayResultUtils.isPaySuccess(payType, payErrCode)) {
                //去添加车牌
                Intent addCarIntent = new Intent(this, ParkingMonthDetailActivity.class);
                addCarIntent.putExtra("needAddCar", true);
                addCarIntent.putExtra("car_id", carNum);
                addCarIntent.putExtra("plate_color", plateColor);
                addCarIntent.putExtra("feeID", feeId);
                addCarIntent.putExtra("order_source", "online");

                // The closeable activities are finished first, and then the detail screen is
                // opened with the plate, fee id and an "online" order source.
                finishCloseableActivities();
                startActivity(addCarIntent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while a payment is in progress shows a loading dialog and queries the status
        // of feeId with the flag "true".
        if (isPaying) {
            // 支付中，向服务器查订单状态
            AppUtils.showLoadingDialog(this, "支付中");
            orderRepository.queryPayStatus(feeId, String.valueOf(true)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PayStatusConsumer(this), new PayStatusErrorConsumer(this));
        }
    }
}
