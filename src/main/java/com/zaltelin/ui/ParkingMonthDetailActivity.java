/*
 * Shows one month-card payment from the feeID, invoice_id and order_source extras that the order
 * list puts on the intent. Offline orders are drawn from the serialized detail in the intent,
 * after which their refund records are fetched. Other orders load the fee detail from the server,
 * and MonthDetailConsumer handles the response. When needAddCar is set and a car_id extra is
 * present, the car list is also queried so a car can be offered for adding.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.DetailRefundLayout;

import app.parking.databinding.PaymentMonthDetailLayoutBinding;
import core.format.number.util.FormatUtils;
import core.parking.helper.LocationHelper;
import core.app.ui.MonthDetailAddCarConsumer;
import core.app.ui.MonthDetailAddCarErrorConsumer;
import core.app.ui.MonthDetailConsumer;
import core.app.ui.MonthDetailErrorConsumer;
import core.app.ui.adapter.RefundRecordAdapter;
import core.app.ui.model.MonthDetailViewModel;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.app.util.AppUtils;
import core.format.number.util.NumberFormatUtils;
import core.sdk.api.model.OrderDetailResponse;
import core.sdk.api.service.car.ArrearageService;
import core.sdk.api.service.fee.FeeService;
import core.common.api.service.order.OrderDetailApi;
import core.sdk.common.base.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @descrp 月卡缴费详情
 */
public class ParkingMonthDetailActivity extends BaseActivity {
    public PaymentMonthDetailLayoutBinding binding;
    public FeeService detailApi;
    public static final int NO_VALUE = 0;
    public String feeId;
    public String invoiceId;
    public ArrearageService identityService;
    public String carId;
    /**
     * Taken from the plate_color extra, and 1 when that extra is absent.
     */
    public int plateColor;
    public String orderSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.payment_month_detail_layout);
        feeId = getIntent().getStringExtra("feeID");
        invoiceId = getIntent().getStringExtra("invoice_id");
        orderSource = getIntent().getStringExtra("order_source");
        binding.titleBar.titleText.setText("月卡缴费详情");
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ParkingMonthDetailActivity.this.finish();
            }
        });
        // For offline orders the "detail" extra is required, because the view model is filled from
        // it without a server call.
        if ("offline".equals(orderSource)) {
            OrderDetailResponse.OrderDetail detail = (OrderDetailResponse.OrderDetail)
                    getIntent().getSerializableExtra("detail");
            MonthDetailViewModel viewModel = new MonthDetailViewModel();
            viewModel.carId.set(detail.getCarId());
            viewModel.orderId.set(detail.orderId);
            if ("offline".equals(orderSource)) {
                binding.offlineTag.setVisibility(View.VISIBLE);
            }
            if (CommonUtils.isNotEmpty(invoiceId)) {
                binding.invoiceLayout.setVisibility(View.VISIBLE);
            }
            //detail bind
            OrderDetailResponse.OrderPriceInfo priceInfo = detail.getPriceInfo();
            // The park name, price and call button are filled only when the detail carries price
            // info; otherwise the call button keeps its layout visibility.
            if (priceInfo != null) {
                viewModel.parkName.set(detail.getPriceInfo().getParkName());
                String priceStr = FormatUtils.formatPrice(priceInfo.getPrice(), priceInfo.getPrice());
                viewModel.price.set(priceStr);
                String tel = priceInfo.getPhone();
                setupCallButton(tel);
            }
            binding.plateColorImage.setImageResource(LocationHelper.getPlateColorResource(detail.getPlateColor()));
            // The amounts are shown as received, with only a currency sign in front, and no number
            // formatting.
            viewModel.totalAmount.set("¥" + detail.totalAmount);
            viewModel.paidAmount.set("¥" + detail.paidAmount);
            // Start, end and pay times are multiplied by 1000 and converted to long before
            // formatting; only payTime includes the time of day.
            viewModel.startTime.set(CommonUtils.formatTime(((long) detail.startTime) * 1000));
            viewModel.endTime.set(CommonUtils.formatTime(((long) detail.endTime) * 1000));
            viewModel.payTime.set(CommonUtils.formatDateTime(((long) detail.payTime) * 1000));
            viewModel.duration.set(NumberFormatUtils.formatDuration(detail.getDuration()));
            binding.setViewModel(viewModel);
            // Refunds are looked up by the detail's orderId together with this screen's
            // orderSource.
            loadRefunds(detail.orderId);
        } else {
            // Online orders load their detail by feeId. MonthDetailConsumer and
            // MonthDetailErrorConsumer receive this activity and handle the result.
            detailApi = new FeeService();
            detailApi.queryFeeDetail(feeId, null).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MonthDetailConsumer(this), new MonthDetailErrorConsumer(this));
        }
        identityService = new ArrearageService();
        carId = getIntent().getStringExtra("car_id");
        plateColor = getIntent().getIntExtra("plate_color", 1);
        // The add-car flow starts only when both the needAddCar flag and a non-empty car_id extra
        // are on the intent.
        if (getIntent().getBooleanExtra("needAddCar", false) &&
                CommonUtils.isNotEmpty(carId)) {
            identityService.queryCarList(null, true).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new MonthDetailAddCarConsumer(ParkingMonthDetailActivity.this,
                    carId, plateColor), new MonthDetailAddCarErrorConsumer(ParkingMonthDetailActivity.this));
        }
    }

    /**
     * Queries refund records for an order, with order_id and order_source as the two request
     * parameters. It lists the records in the refund layout, hides that layout when there are
     * none, and shows a toast on failure.
     */
    public final void loadRefunds(String orderId) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("order_id", orderId);
        params.put("order_source", orderSource);
        AppUtils.getRetrofit().create(OrderDetailApi.class).
                queryRefundRecords(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        if (response.isSuccessful()) {
                            ArrayList refundRecords = (ArrayList) response.body();
                            // A null or empty body hides the whole refund section instead of
                            // showing an empty list.
                            if (refundRecords != null && refundRecords.size() > 0) {
                                DetailRefundLayout refundLayout = binding.refundLayout;
                                RefundRecordAdapter adapter = new RefundRecordAdapter(refundLayout.getContext(), refundRecords);
                                refundLayout.refundList.setAdapter(adapter);
                            } else {
                                binding.refundLayout.setVisibility(View.GONE);
                            }
                        } else {
                            String error = ErrorMessages.getErrorMessage(response, null);
                            CommonUtils.showToast(ParkingMonthDetailActivity.this, error);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String error = CommonUtils.getThrowableMessage(throwable);
                        CommonUtils.showToast(ParkingMonthDetailActivity.this, error);
                    }
                });
    }

    public void onCheckInvoiceClick(View view) {
        Intent intent = new Intent(ParkingMonthDetailActivity.this, ViewInvoiceDetailActivity.class);
        intent.putExtra("invoiceID", invoiceId);
        startActivity(intent);
    }

    /**
     * Shows the call button only for a non-empty phone number. A tap asks for confirmation in a
     * dialog, and confirming hands a tel: URI to the dialer through ACTION_VIEW.
     */
    public final void setupCallButton(final String phone) {
        if (CommonUtils.isNotEmpty(phone)) {
            binding.callButton.setVisibility(View.VISIBLE);
            binding.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No dialog is shown once the activity is finishing.
                    if (!isFinishing()) {
                        new AgreementOverTimeDialog(ParkingMonthDetailActivity.this,
                                R.style.Dialog, phone, "呼叫", "取消",
                                new AgreementOverTimeDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone));
                                        startActivity(intent);
                                    }
                                }).show();
                    }
                }
            });
        } else {
            binding.callButton.setVisibility(View.GONE);
        }
    }
}
