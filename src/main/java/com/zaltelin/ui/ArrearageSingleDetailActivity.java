/*
 * Shows the full detail of one arrears order, requested by the "feeID" extra through
 * FeeService.getFeeDetail. loadFeeDetail fills an ArrearageDetailModel that is bound to the layout
 * with the plate, order id, coupon, amounts, times and description. It also sets the visibility of
 * the invoice, offline tip, coupon, trade list, discount and deduction views, then stores the
 * plate, loads the car identity status and reports the order. A local broadcast receiver for
 * Actions.REFRESH_ACTION is registered in onCreate and unregistered in onDestroy. onResume repeats
 * the identity check after the first resume, and click handlers open the invoice detail and
 * identity upload screens.
 */
package com.zaltelin.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import modules.format.text.number.PriceFormatter;
import modules.parking.constants.Actions;
import app.parking.databinding.ActivityArrearageSingleDetailBinding;
import modules.parking.helper.AppHelper;
import modules.parking.ui.ArrearageSingleDetailRefreshReceiver;
import modules.parking.ui.CouponClickListener;
import modules.parking.ui.OrderReportErrorHandler;
import modules.parking.ui.OrderReportResultHandler;
import modules.parking.ui.model.ArrearageDetailModel;
import modules.parking.ui.pay.detail.adapter.TradeInfoAdapter;
import modules.parking.util.CouponFormatter;
import modules.parking.util.PlateColorUtils;
import core.payment.common.support.util.CommonUtils;
import modules.sdk.data.api.car.CarService;
import modules.sdk.data.api.fee.FeeRepository;
import modules.sdk.data.api.fee.FeeService;
import modules.sdk.data.api.order.OrderService;
import modules.sdk.data.model.ArrearageDetail;
import modules.sdk.data.model.CarIdentityInfo;
import modules.sdk.data.model.TradeInfo;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 欠费订单详情。
 */
public class ArrearageSingleDetailActivity extends BaseActivity {

    public ActivityArrearageSingleDetailBinding binding;
    public FeeRepository presenter;

    public String feeId;
    public String orderSource;
    public BroadcastReceiver receiver;

    /**
     * Lets onResume skip the status check on the resume right after onCreate, since loadFeeDetail
     * triggers that check itself.
     */
    public boolean firstResume = true;
    /**
     * Shown through invoiceLayout only when non-empty, and passed to the invoice screen as
     * "invoiceID".
     */
    public String invoiceId;

    /**
     * Set from the loaded detail just before loadPlateStatus runs; until then onResume finds
     * plateNumber empty and skips the status check.
     */
    public String plateNumber;
    public int plateColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityArrearageSingleDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_arrearage_single_detail);
        feeId = getIntent().getStringExtra("feeID");
        orderSource = getIntent().getStringExtra("order_source");
        invoiceId = getIntent().getStringExtra("invoice_id");

        binding.titleBar.titleText.setText("缴费详情");
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrearageSingleDetailActivity.this.finish();
            }
        });

        presenter = new FeeRepository();


        // The detail request is sent before the receiver is registered; onCreate does both once
        // per activity instance.
        loadFeeDetail();

        LocalBroadcastManager broadcastManager
                = LocalBroadcastManager.getInstance(this);
        receiver = new ArrearageSingleDetailRefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Actions.REFRESH_ACTION);
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(receiver);
            // Clearing the field makes a repeated onDestroy skip the unregister call.
            receiver = null;
        }
    }

    /**
     * Opens the invoice detail for invoiceId; the entry is only made visible when invoiceId is
     * non-empty.
     */
    public void onCheckInvoiceClick(View view) {
        Intent intent = new Intent(this, ViewInvoiceDetailActivity.class);
        intent.putExtra("invoiceID", invoiceId);
        startActivity(intent);
    }

    /**
     * Sends car_identity_from 8 together with the plate number; on return, onResume refreshes the
     * identity status.
     */
    public void onIdentityClick(View view) {
        Intent intent = new Intent(this, UploadCarIdentityPicActivity.class);
        intent.putExtra("car_identity_from", 8);
        intent.putExtra("carLicenses", plateNumber);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; later ones refresh only once the detail has set a plate
        // number.
        if (CommonUtils.isNotEmpty(plateNumber) && !firstResume) {
            loadPlateStatus();
        }
        firstResume = false;
    }

    /**
     * Sends car_id and plate_color, with the colour as its decimal string. A successful response
     * toggles identityLayout by authStatus, and a non-success response leaves it unchanged.
     */
    public final void loadPlateStatus() {
        String carLicenses = plateNumber;
        int carLicenseType = plateColor;
        Map<String, String> params = new HashMap<>();
        params.put("car_id", carLicenses);
        params.put("plate_color", carLicenseType + "");
        CarService api
                = AppHelper.platformClient().create(CarService.class);
        api.getCarIdentity(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result)
                            throws Exception {
                        Response loginInfoApiResponse = (Response) result;
                        if (loginInfoApiResponse.isSuccessful()) {
                            int o
                                    = ((CarIdentityInfo) loginInfoApiResponse.body()).authStatus;
                            // 状态为 1 或 2 时隐藏车辆认证入口
                            if (o == 1 || o == 2) {
                                binding.identityLayout.setVisibility(View.GONE);
                            } else {
                                binding.identityLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object error) throws Exception {
                        Throwable throwable = (Throwable) error;
                        // Errors only show a toast; identityLayout keeps its visibility.
                        CommonUtils.showToast(ArrearageSingleDetailActivity.this,
                                CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Threshold that the total-minus-paid difference must exceed before the discount line is
     * shown.
     */
    public static final int zero = 0;
    /**
     * Runs the detail request on an IO thread and handles it on the main thread. A non-success
     * status shows the server error as a toast, a thrown error shows its message, and a successful
     * response with no body changes nothing.
     */
    public final void loadFeeDetail() {
        FeeService service = AppHelper.platformClient().create(FeeService.class);
        Map<String, String> params = new HashMap<>();
        // reflash is null, so the isNotEmpty check fails and the request goes out with an empty
        // parameter map.
        String reflash = null;
        if (CommonUtils.isNotEmpty(reflash)) {
            params.put("reflash", reflash);
        }
        service.getFeeDetail(feeId, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        Response response = (Response) result;
                        if (response.isSuccessful()) {
                            ArrearageDetail
                                    detail = (ArrearageDetail) response.body();

                            if (detail != null) {
                                ArrearageDetailModel
                                        holder = new ArrearageDetailModel();
                                holder.plateNumber.set(detail.getPlateNumber());
                                holder.orderId.set(detail.getOrderId());
                                binding.plateIcon.setImageResource(PlateColorUtils.getPlateIcon(detail.getPlateColor()));
                                // invoiceLayout and offlineTip are only made visible here and
                                // never hidden, so otherwise they keep their layout's initial
                                // visibility.
                                if (CommonUtils.isNotEmpty(invoiceId)) {
                                    binding.invoiceLayout.setVisibility(View.VISIBLE);
                                }

                                // Calling equals on the literal means a null orderSource just
                                // leaves the tip unchanged.
                                if ("offline".equals(orderSource)) {
                                    binding.offlineTip.setVisibility(View.VISIBLE);
                                }

                                // use discount coupon
                                ArrearageDetail.Coupon couponInfo
                                        = detail.getCoupon();
                                if (couponInfo != null) {
                                    holder.couponName.set(couponInfo.getName());
                                    holder.couponValue.set(CouponFormatter.format(couponInfo.getType(), couponInfo.getAmount()));
                                    final String couponUuid = couponInfo.getId();
                                    // A coupon without an id still puts its name and value in the
                                    // model, but couponLayout is hidden and gets no click
                                    // listener.
                                    if (CommonUtils.isNotEmpty(couponUuid)) {
                                        binding.couponLayout.setVisibility(View.VISIBLE);
                                        binding.couponLayout.setOnClickListener(new CouponClickListener(ArrearageSingleDetailActivity.this, couponUuid));
                                    } else {
                                        binding.couponLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // With no coupon, only the name is cleared; couponValue and
                                    // couponLayout are left untouched.
                                    holder.couponName.set("");
                                }

                                // Both amounts are formatted by PriceFormatter and then prefixed
                                // with ¥.
                                holder.totalAmount.set("¥" + PriceFormatter.formatAmount(detail.getTotalAmount()));
                                holder.payAmount.set("¥" + PriceFormatter.formatAmount(detail.getPayAmount()));

                                // In and out times are multiplied by 1000 and truncated to long
                                // before formatting; the same two long values feed the duration.
                                long Inparklong = (long) (detail.getInTime() * 1000);
                                holder.inTime.set(CommonUtils.formatTime(Inparklong));
                                long Outparklong = (long) (detail.getOutTime() * 1000);
                                holder.outTime.set(CommonUtils.formatTime(Outparklong));
                                holder.duration.set(CommonUtils.formatDuration(Inparklong, Outparklong, false));

                                // add payment time
                                if (detail.getPayTime() != 0) {
                                    holder.payTime.set(CommonUtils.formatTime((long) (detail.getPayTime() * 1000)));
                                } else {
                                    holder.payTime.set("");
                                }

                                holder.description.set(PriceFormatter.formatDescription(detail.getDescription()));

                                ArrayList<TradeInfo> tradeInfos
                                        = detail.getTradeInfos();
                                // The trade list is shown only when it has items, and
                                // adjustListHeight receives 28dp converted to pixels. tradeTitle
                                // is made visible only in this branch.
                                if (CommonUtils.hasItems(tradeInfos)) {
                                    binding.tradeList.setAdapter(new TradeInfoAdapter(ArrearageSingleDetailActivity.this, tradeInfos, detail.getTotalAmount()));
                                    AppHelper.adjustListHeight(binding.tradeList, AppHelper.dp2px(ArrearageSingleDetailActivity.this, 28));
                                    binding.tradeList.setVisibility(View.VISIBLE);
                                    binding.tradeTitle.setVisibility(View.VISIBLE);
                                } else {
                                    binding.tradeList.setVisibility(View.GONE);
                                }

                                // The discount is the total minus the paid amount, computed with
                                // BigDecimal; e.g. a total of 10 and a payment of 6 give 4, which
                                // is above zero, so the discount line is shown.
                                BigDecimal subtract = new BigDecimal(detail.getTotalAmount()).subtract(new BigDecimal(detail.getPayAmount()));
                                if (subtract.floatValue() > zero) {
                                    String youhui = "(已优惠¥" + PriceFormatter.formatAmount(subtract.doubleValue()) + "元)";
                                    holder.discount.set(youhui);
                                    SpannableString text = new SpannableString(youhui);
                                    ForegroundColorSpan color = new ForegroundColorSpan(0xffff514a);
                                    // The span starts at index 4, the ¥ after the four leading
                                    // characters, and ends before the last two, so only ¥ and the
                                    // amount are coloured. E.g. if the amount formats as 4.00, the
                                    // text has length 11 and the span covers indices 4 to 8.
                                    text.setSpan(color, 4, youhui.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    binding.discountText.setText(text);
                                    binding.discountText.setVisibility(View.VISIBLE);
                                    // The deduction string is divided by 100 and subtracted from
                                    // the discount; e.g. a discount of 4 and deduction "150" give
                                    // 4 - 1.5 = 2.5, shown as the deduction amount. A result of 0
                                    // or less hides deductionLayout.
                                    String discount = detail.getDeduction();
                                    if (CommonUtils.isNotEmpty(discount)) {
                                        try {
                                            BigDecimal discountRate = new BigDecimal(discount);
                                            float finalPrice = subtract.floatValue() - discountRate.divide(new BigDecimal("100")).floatValue();
                                            if (finalPrice > 0) {
                                                binding.deductionText.setText("¥ " + PriceFormatter.formatAmount(finalPrice));
                                                binding.deductionLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.deductionLayout.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // With no positive discount, the discount text is cleared and
                                    // both the discount and deduction views are hidden.
                                    binding.discountText.setText("");
                                    binding.discountText.setVisibility(View.GONE);
                                    binding.deductionLayout.setVisibility(View.GONE);
                                }

                                // Binding happens only after the model is complete, so the layout
                                // reads every field set above at once.
                                binding.setDetail(holder);
                                // The relief view receives the raw relief and deduction values,
                                // independently of the deduction text computed above.
                                binding.reliefView.showRelief(detail.getRelief(), detail.getDeduction());

                                // The plate is stored before loadPlateStatus, which reads these
                                // fields; once it is set, later resumes also refresh the status.
                                plateNumber = detail.getPlateNumber();
                                plateColor = detail.getPlateColor();
                                loadPlateStatus();
                                Map<String, String> orderParams = new HashMap<>();
                                orderParams.put("order_id", detail.getOrderId());
                                orderParams.put("order_source", orderSource);
                                // The report uses the order id from the detail rather than the
                                // feeID extra, and its result goes to handlers built on this
                                // activity.
                                AppHelper.platformClient().create(OrderService.class).reportOrder(orderParams)
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new OrderReportResultHandler(ArrearageSingleDetailActivity.this),
                                                new OrderReportErrorHandler(ArrearageSingleDetailActivity.this));
                            }
                        } else {
                            CommonUtils.showToast(ArrearageSingleDetailActivity.this, ErrorMessages.fromResponse(response, null));
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object error) throws Exception {
                        Throwable throwable = (Throwable) error;
                        // A thrown error only shows a toast; the bound model and views stay as
                        // they were.
                        CommonUtils.showToast(ArrearageSingleDetailActivity.this, CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

}
