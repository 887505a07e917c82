/*
 * Shows the details of one parking fee payment, taken from one of two sources chosen by the
 * "order_source" extra. When it is "offline", the caller must supply a serializable OrderDetail
 * under "detail" and the screen fills in at once. Otherwise it fetches a DeductDetailResponse for
 * the "feeID" extra on an IO thread while a progress dialog is showing. Both paths write the same
 * OrderDetailViewModel fields that the layout binds to, set up the call button and then call
 * loadRefundList with the order id. The refund request sends orderSource as well, so that field
 * must be set before either path runs.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.DetailRefundLayout;

import core.app.util.AppUtils;
import app.parking.databinding.DeductDetailBinding;
import app.parking.ui.BackClickListener;
import app.parking.ui.adapter.RefundAdapter;
import core.parking.ui.viewmodel.OrderDetailViewModel;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.format.number.util.FormatUtils;
import core.parking.helper.LocationHelper;
import app.platform.api.model.DeductDetailResponse;
import core.sdk.api.model.OrderDetailResponse;
import app.platform.api.service.deduct.DeductDetailApi;
import core.common.api.service.order.OrderDetailApi;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import app.support.tools.outline.OutlineSupport;
import app.text.number.format.MoneyFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;

public class DeductDetailActivity extends BaseActivity {

    public OrderDetailViewModel viewModel;
    public DeductDetailBinding binding;
    /**
     * Picks the fill path in onCreate and is sent with the refund-list query.
     */
    public String orderSource;
    /**
     * A non-empty value makes the invoice entry visible, and onCheckInvoiceClick passes it on.
     */
    public String invoiceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before the title-bar lookups because those views only exist once
        // the content view is set.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_deduct_detail);
        orderSource = getIntent().getStringExtra("order_source");
        invoiceId = getIntent().getStringExtra("invoice_id");
        String feeId = getIntent().getStringExtra("feeID");
        // The title bar is an included layout, so its name and back views are found by id inside
        // it.
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.deduct_detail_title);
        TextView title = (TextView) rl.findViewById(R.id.common_title_name);
        title.setText("缴费详情");
        (rl.findViewById(R.id.common_title_back)).setOnClickListener(new BackClickListener(this));
        viewModel = new OrderDetailViewModel();
        binding.setViewModel(viewModel);
        if ("offline".equals(orderSource)) {//线下订单
            // There is no null check, so the offline path depends on the caller having put an
            // OrderDetail under "detail".
            OrderDetailResponse.OrderDetail orderDetail = (OrderDetailResponse.OrderDetail) getIntent().getSerializableExtra("detail");
            viewModel.orderNo.set(orderDetail.getOrderNo());
            if (CommonUtils.isNotEmpty(invoiceId)) {
                binding.checkInvoiceLayout.setVisibility(View.VISIBLE);
            }
            if("offline".equals(orderSource)){
                binding.offlineTag.setVisibility(View.VISIBLE);
            }
            // Start and end times are passed with a scale of 1000L into the bound time fields.
            OutlineSupport.setScaledTime((long) orderDetail.startTime, 1000L, viewModel.startTime);
            OutlineSupport.setScaledTime((long) orderDetail.endTime, 1000L, viewModel.endTime);
            // The duration is turned into milliseconds for formatting, so 45 becomes 45 * 60 *
            // 1000 = 2,700,000. The cast to long comes before the multiplications, so they run in
            // long arithmetic.
            viewModel.duration.set(CommonUtils.formatDuration((long) orderDetail.getDuration() * 60 * 1000, 0, false));
            // The pay time is multiplied by 1000 before formatting, so 1,500 becomes 1,500,000.
            viewModel.payTime.set(CommonUtils.formatTime((long) orderDetail.payTime * 1000));

            OrderDetailResponse.OrderPriceInfo orderPriceInfo = orderDetail.getPriceInfo();
            // With no price info, the park name, contact and call button are left untouched, so
            // the button keeps the visibility set in the layout.
            if (orderPriceInfo != null) {
                viewModel.parkName.set(orderPriceInfo.getParkName());
                ObservableField<String> contact = viewModel.contact;
                String contactText = FormatUtils.formatContact(orderPriceInfo.getPhone(), orderPriceInfo.getPhone());
                if (contactText != contact.get()) {
                    // Calling set followed by notifyChange makes bound views refresh the contact
                    // text.
                    contact.set(contactText);
                    contact.notifyChange();
                }
                setupCallButton(orderPriceInfo.getCallPhone());
            }

            // The builder is seeded with the currency sign, and appendAndSet receives the amount,
            // the builder and the target field.
            StringBuilder priceBuilder = new StringBuilder("¥");
            OutlineSupport.appendAndSet(orderDetail.amount, priceBuilder, viewModel.priceText);
            ObservableField<String> payText = viewModel.payText;
            String payValue = MoneyFormatter.format(orderDetail.getPayAmount());
            if (payValue != payText.get()) {
                payText.set(payValue);
                payText.notifyChange();
            }
            viewModel.orderId.set(orderDetail.orderId);
            // The status icon resource is chosen from the order's status code.
            binding.statusImage.setImageResource(LocationHelper.getImageResource(orderDetail.getStatus()));
            binding.bottomLayout.setVisibility(View.GONE);
            // In the offline path the refunds are requested right away, because the order id is
            // already known.
            loadRefundList(orderDetail.orderId);

        }else {//线上订单
            // The dialog is shown before the request and dismissed first in each callback, so it
            // closes on success, on an HTTP error and on a thrown failure.
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
            // The request runs on the IO scheduler and both callbacks run on the main thread, so
            // they can touch views directly.
            AppUtils.getRetrofit().create(DeductDetailApi.class).getDeductDetail(feeId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<DeductDetailResponse>>() {
                @Override
                public void accept(Response<DeductDetailResponse> response) throws Exception {
                    AppUtils.dismissProgressDialog();
                    if (response.isSuccessful()) {

                        // The steps mirror the offline branch but read from DeductDetailResponse
                        // getters. Here the contact uses the phone and the mobile number.
                        DeductDetailResponse orderDetail = response.body();
                        viewModel.orderNo.set(orderDetail.getOrderNo());
                        if (CommonUtils.isNotEmpty(invoiceId)) {
                            binding.checkInvoiceLayout.setVisibility(View.VISIBLE);
                        }
                        if("offline".equals(orderSource)){
                            binding.offlineTag.setVisibility(View.VISIBLE);
                        }
                        OutlineSupport.setScaledTime((long) orderDetail.getStartTime(), 1000L, viewModel.startTime);
                        OutlineSupport.setScaledTime((long) orderDetail.getEndTime(), 1000L, viewModel.endTime);
                        viewModel.duration.set(CommonUtils.formatDuration((long) orderDetail.getDuration() * 60 * 1000, 0, false));
                        viewModel.payTime.set(CommonUtils.formatTime((long) orderDetail.getPayTime() * 1000));

                        DeductDetailResponse.DeductContact orderPriceInfo = orderDetail.getContact();
                        if (orderPriceInfo != null) {
                            viewModel.parkName.set(orderPriceInfo.getParkName());
                            ObservableField<String> contact = viewModel.contact;
                            String contactText = FormatUtils.formatContact(orderPriceInfo.getPhone(), orderPriceInfo.getMobile());
                            if (contactText != contact.get()) {
                                contact.set(contactText);
                                contact.notifyChange();
                            }
                            setupCallButton(orderPriceInfo.getCallPhone());
                        }

                        StringBuilder priceBuilder = new StringBuilder("¥");
                        OutlineSupport.appendAndSet(orderDetail.getAmount(), priceBuilder, viewModel.priceText);
                        ObservableField<String> payText = viewModel.payText;
                        String payValue = MoneyFormatter.format(orderDetail.getPayAmount());
                        if (payValue != payText.get()) {
                            payText.set(payValue);
                            payText.notifyChange();
                        }
                        viewModel.orderId.set(orderDetail.getOrderId());
                        binding.statusImage.setImageResource(LocationHelper.getImageResource(orderDetail.getStatus()));
                        binding.bottomLayout.setVisibility(View.GONE);
                        // In this path the refunds are requested only after the detail arrives,
                        // since the order id comes from the response.
                        loadRefundList(orderDetail.getOrderId());
                    } else {
                        // On a non-2xx response only a toast is shown and the bound fields stay
                        // empty.
                        CommonUtils.showToast(DeductDetailActivity.this, ErrorMessages.getMessage(response, null));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    AppUtils.dismissProgressDialog();
                    // A network or parsing failure ends up here and shows the error text as a
                    // toast.
                    CommonUtils.showToast(DeductDetailActivity.this, CommonUtils.getErrorMessage(throwable));
                }
            });
        }
    }

    /**
     * An empty phone hides the button. Otherwise a tap asks for confirmation in a dialog before
     * opening a tel: URI for that number.
     */
    public final void setupCallButton(final String phone) {
        if (CommonUtils.isNotEmpty(phone)) {
            binding.callButton.setVisibility(View.VISIBLE);
            binding.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is skipped while the activity is finishing, because a dialog
                    // should not be attached to a window that is going away.
                    if (!isFinishing()) {
                        new AgreementOverTimeDialog(DeductDetailActivity.this, R.style.Dialog, phone, "呼叫", "取消",
                                new AgreementOverTimeDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("tel:" + phone));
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

    /**
     * Requests the refunds for the order, tagged with orderSource, and shows them in
     * refundLayout's list.
     */
    public final void loadRefundList(String orderId) {
        AppUtils.getRetrofit().create(OrderDetailApi.class)
            .getRefundList(OutlineSupport.buildMap(2, "order_id", orderId, "order_source", orderSource))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Response<ArrayList>>() {
                @Override
                public void accept(Response<ArrayList> response) throws Exception {
                    if (response.isSuccessful()) {
                        ArrayList refunds = response.body();
                        // A null or empty body hides the whole refund section instead of leaving
                        // an empty list.
                        if (refunds != null && refunds.size() > 0) {
                            DetailRefundLayout detailRefundLayout = binding.refundLayout;
                            RefundAdapter refundAdapter = new RefundAdapter(detailRefundLayout.getContext(),refunds);
                            detailRefundLayout.refundList.setAdapter(refundAdapter);
                        } else {
                            binding.refundLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // An HTTP error only shows a toast, and the refund section keeps its
                        // layout state.
                        CommonUtils.showToast(DeductDetailActivity.this, ErrorMessages.getMessage(response,null));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    CommonUtils.showToast(DeductDetailActivity.this, CommonUtils.getErrorMessage(throwable));
                }
            });
    }

    /**
     * Opens the invoice view for the invoice_id extra. The (View) signature fits a layout click
     * handler.
     */
    public void onCheckInvoiceClick(View v) {
        Intent intent = new Intent(DeductDetailActivity.this, ViewInvoiceDetailActivity.class);
        intent.putExtra("invoiceID", this.invoiceId);
        startActivity(intent);
    }
}
