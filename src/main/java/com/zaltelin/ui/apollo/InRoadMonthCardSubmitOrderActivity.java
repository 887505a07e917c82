/*
 * Shows the order summary for buying an in-road parking month card and starts payment from it.
 * onCreate reads the product, plate, effective date and month count from the launching Intent and
 * fills the summary views. It then builds a two-entry payment-way list and binds it to
 * PayWayAdapter. onPayClick opens a description dialog, and what happens after that is left to the
 * listener built with this activity. The payment result comes back through onNewIntent, which
 * opens the order list on success.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.biz.apollo.model.MonthCardProduct;
import core.biz.apollo.service.monthcard.PayHelper;
import core.payment.common.support.util.CommonUtils;
import modules.price.core.util.PriceUtils;
import app.parking.databinding.ActivityInroadMonthCardSubmitOrderBinding;
import core.parking.helper.LocationHelper;
import shared.app.pay.PayType;
import shared.app.pay.PayWay;
import app.parking.web.pay.PayResultUtils;
import shared.app.view.adapter.PayWayAdapter;
import core.parking.ui.listener.SubmitOrderBackListener;
import core.parking.ui.listener.SubmitOrderPayDialogListener;
import core.parking.ui.listener.SubmitOrderPayWayListener;
import core.parking.ui.widget.dialog.PayDescDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>功能描述：</b>路内停车月卡提交订单页面<br>
 */
public class InRoadMonthCardSubmitOrderActivity extends BaseActivity {

  public ActivityInroadMonthCardSubmitOrderBinding binding;

  public static final int DEFAULT_VALUE = 0;

  public PayHelper payHelper;

  // 月卡产品信息
  public MonthCardProduct cardProductInfo;

  // 要包月的车牌
  public String carId;

  // 要包月的车辆的车牌颜色
  public int plateColor;

  // 生效时间
  public String effectDate;

  // 月卡的数量
  public int monthCount;

  // 支付方式列表
  public List<PayWay> payWayList;

  // 当前选中的支付方式
  public PayType selectedPayType;

  // 选中支付方式的位置
  public int selectedIndex;

  // 支付方式列表适配器
  public PayWayAdapter payWayAdapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_inroad_month_card_submit_order);
    payHelper = new PayHelper();
    cardProductInfo = (MonthCardProduct) getIntent().getSerializableExtra("card_product_info");
    carId = getIntent().getStringExtra("car_id");
    // A missing plate_color extra falls back to 1, and a missing count also falls back to 1, so
    // the price below then covers a single month.
    plateColor = getIntent().getIntExtra("plate_color", 1);
    effectDate = getIntent().getStringExtra("effect_date");
    monthCount = getIntent().getIntExtra("count", 1);
    binding.titleBar.titleText.setText("提交订单");
    binding.titleBar.backButton.setOnClickListener(new SubmitOrderBackListener(this));

    // 设置数据
    if (cardProductInfo != null) {
      // The unit price is multiplied by the month count and then divided by 100.0, e.g. price 3000
      // with monthCount 2 gives 6000 / 100.0 = 60.0 before PriceUtils formats it behind the ¥
      // sign.
      binding.priceText.setText("¥" + PriceUtils.formatPrice(cardProductInfo.price * monthCount / 100.0));
      binding.cardNameText.setText(cardProductInfo.name);//月卡名称
      binding.cityNameText.setText(cardProductInfo.cityName);//城市名称
    }
    binding.plateNumberText.setText(carId);// 车牌号码
    binding.plateColorImage.setImageResource(LocationHelper.getPlateColorRes(plateColor));// 车牌颜色
    // Any exception from reformatting effectDate is printed and swallowed, leaving the start time
    // view as the layout set it.
    try {
      binding.startTimeText.setText(CommonUtils.formatDate(effectDate, "yyyy-MM-dd", "yyyy-MM-dd  HH:mm:ss"));//开始时间
    } catch (Exception e) {
      e.printStackTrace();
    }
    binding.countText.setText(String.valueOf(monthCount));// 月卡的数量

    // The views above are filled before this check, so a missing product still ends the screen,
    // just without building the payment list.
    if (cardProductInfo == null) {
      finish();
      return;
    }
    // 支付方式
    payWayList = new ArrayList<>();
    PayWay payWay = new PayWay();
    payWay.payType = PayType.ALLINPAY_WXAPP;
    payWay.name = "微信支付";
    payWay.icon = getDrawable(R.drawable.wx_pay_way_icon);
    payWayList.add(payWay);
    // WeChat is added first and preselected, which matches selectedIndex still being 0 when it is
    // passed to the adapter.
    selectedPayType = payWay.payType;
    payWay = new PayWay();
    payWay.payType = PayType.ALLINPAY_ALIAPP;
    payWay.name = "支付宝支付";
    payWay.icon = getDrawable(R.drawable.wallet_pay_way_icon);
    payWayList.add(payWay);
    payWayAdapter = new PayWayAdapter(this, selectedIndex);
    payWayAdapter.payWays=payWayList;
    payWayAdapter.selectListener = new SubmitOrderPayWayListener(this);
    // 1 is the vertical orientation, and items are not reversed.
    binding.payWayRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    binding.payWayRecyclerView.setAdapter(payWayAdapter);
  }

  /**
   * 支付结果的回调接口<br>
   */
  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Only intents carrying payErrCode are treated as payment results; any other new intent is
    // ignored here.
    String payErrCode = intent.getStringExtra("payErrCode");
    if (payErrCode != null) {
      String payType = intent.getStringExtra("payType");
      String extData = intent.getStringExtra("payExtData");
      JSONObject json = new JSONObject();
      try {
        // A null payExtData parses as an empty object; if parsing fails, json stays the empty
        // object created above, so car_id below reads as an empty string and plate_color as 1.
        json = new JSONObject(extData == null ? "{}" : extData);
        json.optString("order_id");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // Only a successful payment leads anywhere; any other result leaves this screen as it is.
      if (PayResultUtils.isPaySuccess(payType, payErrCode)) {
        Intent in = new Intent(this, InRoadMonthCardOrderListActivity.class);
        in.putExtra("needAddCar", true);
        // The paid car's id and color come from payExtData, not from this activity's carId and
        // plateColor fields.
        in.putExtra("car_id", json.optString("car_id"));
        in.putExtra("plate_color", json.optInt("plate_color", 1));
        finishCloseableActivities();
        startActivity(in);
      }
    }
  }

  public void onPayClick(View view) {
    // 月卡说明对话框
    PayDescDialog dialogUtil =
        new PayDescDialog(this, R.layout.dialog_inroad_month_card_des, new SubmitOrderPayDialogListener(this));
    // With setCancelable(false) the dialog cannot be cancelled by the back key, so the user has to
    // press 再想想 or 已知晓去支付, which SubmitOrderPayDialogListener handles.
    dialogUtil.setCancelable(false);
    dialogUtil.title="路内停车包月卡说明";
    dialogUtil.cancelText = "再想想";
    dialogUtil.confirmText = "已知晓去支付";
    dialogUtil.show();
  }
}
