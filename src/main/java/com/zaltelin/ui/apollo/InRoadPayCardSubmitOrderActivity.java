/*
 * Shows the order for one pay card and plate, lets the user choose between two pay ways, creates
 * the order and follows up on the payment. onCreate reads the card, plate, color and city sent by
 * the category screen, fills in the amounts and builds the pay way list with its first entry
 * preselected. onPayClick posts the order and hands the reply to CreateOrderObserver. When the
 * activity resumes with payInProgress set, it queries the order by orderId. A payment result
 * arriving through onNewIntent clears payInProgress and, on success, moves on to
 * OtherInRoadPayCardActivity.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.ParkingPayCard;

import shared.app.common.pay.PayResultHelper;
import app.parking.databinding.ActivityInRoadPayCardSubmitOrderBinding;
import core.parking.helper.LocationHelper;
import shared.app.pay.PayType;
import shared.app.pay.PayWay;
import core.app.util.AppUtils;
import shared.app.view.adapter.PayWayAdapter;
import shared.app.view.apollo.CreateOrderObserver;
import shared.app.view.apollo.PayWayItemClickListener;
import shared.app.view.apollo.QueryOrderConsumer;
import shared.app.view.apollo.QueryOrderErrorConsumer;
import shared.app.view.apollo.SubmitOrderBackClickListener;
import core.base.parking.api.card.PayCardApi;
import core.base.parking.api.card.PayCardService;
import common.biz.core.session.city.AppSession;
import core.sdk.auth.model.config.AppConfig;
import core.payment.common.support.util.CommonUtils;

import common.format.core.number.NumberFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InRoadPayCardSubmitOrderActivity extends BaseActivity {

	public ActivityInRoadPayCardSubmitOrderBinding binding;

	public ParkingPayCard payCard;
	public String carNumber;
	public int plateColor;
	public String cityCode;

	/**
	 * Index of the chosen pay way, given to the adapter; it starts at 0, matching the first list
	 * entry that selectedPayType is set to.
	 */
	public int selectedPayWay;
	public List<PayWay> payWayList;
	public PayType selectedPayType;
	public PayWayAdapter payWayAdapter;

	public PayCardService apiService;

	/**
	 * When true, onResume queries the status of orderId; onNewIntent clears it when a pay result
	 * arrives.
	 */
	public boolean payInProgress = false;
	public String orderId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		apiService = new PayCardService();

		binding = DataBindingUtil.setContentView(this, R.layout.activity_in_road_pay_card_submit_order);
		payCard = getIntent().getParcelableExtra("curParkingPayCard");
		carNumber = getIntent().getStringExtra("carNum");
		plateColor = getIntent().getIntExtra("plateColor",-1);
		cityCode = getIntent().getStringExtra("cityCode");
		// Enables the pay button when both a card and a plate were passed in.
		if(payCard!= null&& carNumber!=null){
			binding.payButton. setEnabled(true);
		}else {
			binding.payButton. setEnabled(false);
		}

		binding.titleBar.backButton.setOnClickListener(new SubmitOrderBackClickListener(this)); //返回
		binding.titleBar.titleText.setText("提交订单");

		if(payCard!= null){
			// Amounts are stored in hundredths and shown divided by 100; for example, 5000 shows
			// as 50 before formatting. The total shows the paid amount without the gift.
			binding.amountText. setText("¥"+ NumberFormatter.formatAmount(payCard.getAmount()/100D));//充值金额
			binding.giftAmountText. setText("¥"+ NumberFormatter.formatAmount(payCard.getGiftAmount()/100D));//赠送金额
			binding.totalAmountText. setText("¥"+ NumberFormatter.formatAmount(payCard.getAmount()/100D));//合计金额
			binding.payButton. setEnabled(true);
		}
		binding.plateNumberText. setText(carNumber);
		// A color of -1 means none was chosen, so no color icon is drawn.
		if(plateColor != -1){
			binding.plateNumberText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(LocationHelper.getPlateColorIcon(plateColor)), null, null, null);
		}

		payWayList = new ArrayList<>();
		PayWay wxPayWay = new PayWay();
		// The first pay way is also the initial selection, matching selectedPayWay's default of 0.
		selectedPayType = wxPayWay.payType = PayType.ALLINPAY_WXAPP;
		wxPayWay.name = "微信支付";
		wxPayWay.icon = getDrawable(R.drawable.wx_pay_way_icon);
		payWayList.add(wxPayWay);

		PayWay alipayPayWay = new PayWay();
		alipayPayWay.payType = PayType.ALLINPAY_ALIAPP;
		alipayPayWay.name = "支付宝支付";
		alipayPayWay.icon = getDrawable(R.drawable.wallet_pay_way_icon);
		payWayList.add(alipayPayWay);

		payWayAdapter = new PayWayAdapter(this, selectedPayWay);
		payWayAdapter.payWays = payWayList;
		payWayAdapter.onItemClickListener = new PayWayItemClickListener(this);

		binding.payWayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		binding.payWayRecycler. setAdapter(payWayAdapter);
	}


	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only an intent carrying a pay error code counts as a pay result; any such result clears
		// payInProgress.
		String errCode = intent.getStringExtra("payErrCode");
		if (errCode != null) {
			String payType = intent.getStringExtra("payType");
			boolean flag = false;
			payInProgress = flag;
			// On success per PayResultHelper, this updates the session city, finishes the
			// closeable activities and opens OtherInRoadPayCardActivity with needAddCar set to
			// true.
			if ( PayResultHelper.isPaySuccess(payType, errCode)) {
				flag = true;

				AppSession.getInstance().updateCity(cityCode);

				Intent intentOne = new Intent(this, OtherInRoadPayCardActivity.class);
				intentOne.putExtra("needAddCar", flag);
				intentOne.putExtra("cityCode", cityCode);
				intentOne.putExtra("car_id",carNumber);
				intentOne.putExtra("plate_color",plateColor);

				finishCloseableActivities();

				startActivity(intentOne);
			}
		}
	}


	/**
	 * Builds the order parameters from the card and the selected pay type and posts them with the
	 * user token. Text fields are added only when non-empty, while plate_color, amount and
	 * gift_amount are always sent.
	 */
	public void onPayClick(View view) {
		AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
		if (payCard != null) {
			String userToken = AppConfig.getInstance().userToken;
			String optionId = payCard.getOptionId();
			// The card amounts are narrowed to int before being sent.
			int amount = (int) payCard.getAmount();
			int giftAmount = (int) payCard.getGiftAmount();
			String payType = selectedPayType.code;
			CreateOrderObserver observer = new CreateOrderObserver(this);
			HashMap<String, Object> params = new HashMap<>();
			if (CommonUtils.isNotEmpty(payType)) {
				params.put("pay_type", payType);
			}
			if (CommonUtils.isNotEmpty(carNumber)) {
				params.put("car_id", carNumber);
			}
			params.put("plate_color", plateColor);
			if (CommonUtils.isNotEmpty(null)) {
				params.put("telephone", null);
			}
			if (CommonUtils.isNotEmpty(optionId)) {
				params.put("option_id", optionId);
			}
			if (CommonUtils.isNotEmpty(cityCode)) {
				params.put("city_code", cityCode);
			}
			params.put("amount", amount);
			params.put("gift_amount", giftAmount);
			// enqueue runs the call asynchronously through Retrofit and hands the result to the
			// observer.
			AppUtils.getPayRetrofit().create(PayCardApi.class).createOrder(userToken, params).enqueue(observer);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// With a payment outstanding, this shows a loading dialog and queries orderId with the
		// flag string "true"; the result and any error go to the query consumers.
		if (payInProgress) {
			AppUtils.showLoadingDialog(this, "支付中");
			apiService.queryOrder(orderId, String.valueOf(true))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new QueryOrderConsumer(this),
					new QueryOrderErrorConsumer(this));
		}
	}
}
