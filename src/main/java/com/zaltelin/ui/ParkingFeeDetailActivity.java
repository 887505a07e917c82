/*
 * Shows the detail of one parking-fee payment by filling a FeeDetailViewModel that is bound to the
 * layout. Offline orders take their data from an OrderDetail passed in the launching Intent; all
 * other orders fetch it through FeeDetailPresenter. Both paths then store the car number and plate
 * color and call refreshCarStatus and loadRefundList, in that order, because the status query
 * reads those two fields. refreshCarStatus decides whether the identity-upload section is visible,
 * and onResume reruns it on later resumes. Network calls subscribe on the io scheduler and update
 * views on the main thread, and a local broadcast receiver is registered from onCreate until
 * onDestroy.
 */
package com.zaltelin.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.DetailRefundLayout;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import core.common.api.model.FeeDetailResponse;
import core.common.api.model.FeeItem;
import core.sdk.api.model.OrderDetailResponse;
import core.common.api.model.PlateColorResponse;
import core.common.api.service.car.PlateColorApi;
import core.common.api.service.fee.FeeDetailPresenter;
import core.common.api.service.order.OrderDetailApi;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import core.format.number.util.FormatUtils;
import app.parking.constant.BroadcastActions;
import app.parking.databinding.PaymentDetailBinding;
import core.parking.helper.LocationHelper;
import core.parking.helper.ParkAddressFormatter;
import core.parking.ui.FeeRefreshReceiver;
import core.parking.ui.fee.detail.adapter.FeeItemAdapter;
import core.parking.ui.refund.RefundListAdapter;
import core.parking.ui.viewmodel.FeeDetailViewModel;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class ParkingFeeDetailActivity extends BaseActivity {

    public static final int initialIndex = 0;
    /**
     * Created only on the non-offline path in onCreate, so it stays null for offline orders and
     * loadFeeDetail must not be called for them.
     */
    public FeeDetailPresenter presenter;
    public String feeId;
    public PaymentDetailBinding binding;
    /**
     * Lets onResume skip the first resume, because onCreate's load path already triggers
     * refreshCarStatus once the car data is known.
     */
    public boolean firstResume = true;
    /**
     * Holds the car number taken from the detail, not a separate identifier; it stays empty until
     * a detail is loaded, which keeps onResume from querying too early.
     */
    public String carId;
    /**
     * Plate color code read from the detail; it is sent as plate_color in the status query.
     */
    public int plateColor;
    /**
     * Read from the order_source extra. The value "offline" selects the Intent-based path, and the
     * value is also forwarded to the refund-list request.
     */
    public String orderSource;
    /**
     * When non-empty, the invoice section is shown, and this value is passed on when the invoice
     * screen is opened.
     */
    public String invoiceId;
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    public BroadcastReceiver actionReceiver;

    public final boolean isOffline() {
        // Calling equals on the literal means a missing order_source extra (null) yields false, so
        // such screens take the network path.
        return "offline".equals(orderSource);
    }

    public void onCheckInvoiceClick(View view) {
        // invoiceId may be null if the extra was absent; it is forwarded unchanged under the
        // invoiceID key.
        Intent intent = new Intent(this, ViewInvoiceDetailActivity.class);
        intent.putExtra("invoiceID", invoiceId);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_detail);
        // Extra keys read here must match the ones set by whoever launches this screen; feeID is
        // only used on the network path.
        feeId = getIntent().getStringExtra("feeID");
        orderSource = getIntent().getStringExtra("order_source");
        invoiceId = getIntent().getStringExtra("invoice_id");

        binding.titleBar.titleText.setText("缴费详情");
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (isOffline()) {
            // Offline mode requires the serialized OrderDetail under the detail extra, because its
            // fields are read immediately below without a null check.
            OrderDetailResponse.OrderDetail detail = (OrderDetailResponse.OrderDetail) getIntent().getSerializableExtra("detail");
            FeeDetailViewModel detailViewModel = new FeeDetailViewModel();
            detailViewModel.carNumber.set(detail.getCarNumber());
            detailViewModel.orderId.set(detail.orderId);
            binding.plateColorImage.setImageResource(LocationHelper.getPlateColorIcon(detail.getPlateColor()));

            if (CommonUtils.isNotEmpty(invoiceId)) binding.invoiceLayout.setVisibility(View.VISIBLE);
            if (isOffline()) binding.offlineTag.setVisibility(View.VISIBLE);

            OrderDetailResponse.OrderPriceInfo priceInfo = detail.getParkInfo();
            if(priceInfo!=null){
                detailViewModel.parkName.set(priceInfo.getName());
                detailViewModel.parkAddress.set(ParkAddressFormatter.format(priceInfo.getAddress(), priceInfo.getAddress()));
                setupPhoneButton(priceInfo.getPhone());
            }
            // The raw amount fills both total and paid fee without formatMoney, and no discount or
            // fee-item list is built on this path.
            detailViewModel.totalFee.set("¥" + detail.amount);
            detailViewModel.paidFee.set("¥" + detail.amount);
            // Entry, exit and pay times arrive in seconds and are scaled to milliseconds before
            // formatting; for example, 1.5 seconds becomes (long) 1500.0 = 1500 ms.
            detailViewModel.entryTime.set(CommonUtils.formatTime((long) (detail.entryTime * 1000.0)));
            detailViewModel.exitTime.set(CommonUtils.formatTime((long) (detail.exitTime * 1000.0)));
            detailViewModel.duration.set(CommonUtils.formatDuration((long) (detail.entryTime * 1000.0), (long) (detail.exitTime * 1000.0), false));
            // A pay time of 0 is treated as not paid and shown as an empty string rather than
            // formatted.
            if (detail.payTime != 0) {
                detailViewModel.payTime.set(CommonUtils.formatTime((long) (detail.payTime * 1000.0)));
            } else {
                detailViewModel.payTime.set("");
            }
            detailViewModel.payType.set(FormatUtils.getPayTypeName(detail.getPayType()));


            // The view model is bound only after every field is set, so the layout reads one
            // finished model.
            binding.setViewModel(detailViewModel);
            // carId and plateColor must be assigned before refreshCarStatus, which builds its
            // request from them.
            carId = detail.getCarNumber();
            plateColor = detail.getPlateColor();

            refreshCarStatus();
            loadRefundList(detail.orderId);
        } else {
            presenter = new FeeDetailPresenter();
            loadFeeDetail();
        }

        // The receiver is registered on both the offline and the network paths.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        actionReceiver = new FeeRefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.FEE_DETAIL_ACTION);
        broadcastManager.registerReceiver(actionReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset prevent unregistering twice or unregistering a receiver that
        // was never registered.
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }

    // 图片上传的点击事件
    public void onIdentityClick(View view) {
        Intent intent = new Intent(this, UploadCarIdentityPicActivity.class);
        intent.putExtra("car_identity_from", 8);
        intent.putExtra("carLicenses", (String) null);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the plate status when the user returns, for example from the identity-upload
        // screen, but only after the first resume and once a car number is known.
        if (CommonUtils.isNotEmpty(carId) && !firstResume) {
            refreshCarStatus();
        }
        firstResume = false;
    }

    /**
     * 刷新车牌的状态
     */
    public final void refreshCarStatus() {
        // car_id carries the car number stored in carId, and plate_color carries the numeric code
        // as a string.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("car_id", carId);
        params.put("plate_color", String.valueOf(plateColor));
        // The raw Consumer receives a Retrofit Response and casts it; the body is expected to be a
        // PlateColorResponse.
        AppUtils.getRetrofit().create(PlateColorApi.class).queryPlateStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response plateColorResponseApiResponse = (Response) o;
                        if (plateColorResponseApiResponse.isSuccessful()) {
                            PlateColorResponse response = (PlateColorResponse) plateColorResponseApiResponse.body();
                            if (response != null) {
                                // Status 1 or 2 hides the identity-upload section and any other
                                // status shows it. An unsuccessful response or a null body leaves
                                // the visibility unchanged.
                                if(response.status==1||response.status==2){
                                    binding.identityLayout.setVisibility(View.GONE);
                                }else{
                                    binding.identityLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        // Transport failures are only reported as a toast, and the identity
                        // section keeps its current visibility.
                        CommonUtils.showToast(ParkingFeeDetailActivity.this, CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * 加载缴费详情
     */
    public final void loadFeeDetail() {
        // Fetches the fee detail by feeId; the first argument is passed as null.
        presenter.getFeeDetail(null, feeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        if (response.isSuccessful()) {
                            FeeDetailResponse data = (FeeDetailResponse) response.body();
                            if (data != null) {
                                FeeDetailViewModel detailViewModel = new FeeDetailViewModel();
                                detailViewModel.carNumber.set(data.getCarNumber());
                                detailViewModel.orderId.set(data.getOrderId());
                                binding.plateColorImage.setImageResource(LocationHelper.getPlateColorIcon(data.getPlateColor()));

                                if (CommonUtils.isNotEmpty(invoiceId)) binding.invoiceLayout.setVisibility(View.VISIBLE);
                                if (isOffline()) binding.offlineTag.setVisibility(View.VISIBLE);

                                // The park info supplies the name, a region-plus-address string
                                // and the phone number. When it is null, those fields stay unset
                                // and the phone button keeps its layout default.
                                FeeDetailResponse.DiscountInfo priceInfo = data.getParkInfo();
                                if(priceInfo!=null){
                                    detailViewModel.parkName.set(data.getParkInfo().getName());
                                    detailViewModel.parkAddress.set(ParkAddressFormatter.format(priceInfo.getRegion(), priceInfo.getAddress()));
                                    setupPhoneButton(priceInfo.getPhone());
                                }

                                // Both amounts go through formatMoney here, unlike the offline
                                // path.
                                detailViewModel.totalFee.set("¥" + FormatUtils.formatMoney(data.getTotalFee()));
                                //设置优惠后金额
                                detailViewModel.paidFee.set("¥" + FormatUtils.formatMoney(data.getPaidFee()));
                                detailViewModel.entryTime.set(CommonUtils.formatTime((long) (data.getEntryTime() * 1000.0)));
                                detailViewModel.exitTime.set(CommonUtils.formatTime((long) (data.getExitTime() * 1000.0)));
                                detailViewModel.duration.set(CommonUtils.formatDuration((long) (data.getEntryTime() * 1000.0), (long)(data.getExitTime() * 1000.0), false));
                                if (data.getPayTime() != 0) {
                                    detailViewModel.payTime.set(CommonUtils.formatTime((long) (data.getPayTime() * 1000.0)));
                                } else {
                                    detailViewModel.payTime.set("");
                                }
                                detailViewModel.payType.set(FormatUtils.getPayTypeName(data.getPayType()));

                                //设置收费明细
                                ArrayList<FeeItem> feeItems = data.getFeeItems();
                                // Fee items are listed only when present. A non-empty list also
                                // reveals its title, and the list height is set explicitly from a
                                // 28dp value converted to pixels.
                                if (CommonUtils.isNotEmptyList(feeItems)) {
                                    binding.feeItemList.setAdapter(new FeeItemAdapter(ParkingFeeDetailActivity.this, feeItems, (float) data.getTotalFee()));
                                    AppUtils.setListViewHeight(binding.feeItemList, AppUtils.dp2px(ParkingFeeDetailActivity.this, 28f));
                                    binding.feeItemList.setVisibility(View.VISIBLE);
                                    binding.feeItemTitle.setVisibility(View.VISIBLE);
                                } else {
                                    binding.feeItemList.setVisibility(View.GONE);
                                }

                                // The discount is totalFee minus paidFee; for example, total 10.0
                                // and paid 7.5 give 2.5, which is shown, while 0 or less hides the
                                // discount text and the coupon row.
                                BigDecimal hexiaoDecimal = new BigDecimal(data.getTotalFee());
                                BigDecimal payedDecimal = new BigDecimal(data.getPaidFee());
                                BigDecimal youhuiDecimal = hexiaoDecimal.subtract(payedDecimal);
                                if (youhuiDecimal.floatValue() > 0) {
                                    String youhuijuan = "(已优惠¥" + FormatUtils.formatMoney(youhuiDecimal.doubleValue()) + "元)";
                                    detailViewModel.discountText.set(youhuijuan);
                                    SpannableString youhuifeeSpan = new SpannableString(youhuijuan);
                                    // Colors from index 4 up to length minus 2. Index 4 skips the
                                    // four leading characters "(已优惠", so the ¥ sign and the amount
                                    // are colored and the trailing "元)" is not.
                                    youhuifeeSpan.setSpan(new ForegroundColorSpan(0xFFFF514A), 4, youhuijuan.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    binding.discountText.setText(youhuifeeSpan);
                                    binding.discountText.setVisibility(View.VISIBLE);
                                    // The coupon string is read as a number of hundredths. With a
                                    // discount of 5 and a coupon of "300", 5 − 3 = 2 shows "¥ 2"
                                    // formatted, while a coupon of "500" gives 0 and hides the
                                    // row. An empty coupon, or one that fails to parse, leaves the
                                    // coupon row's visibility unchanged.
                                    String couponString = data.getCoupon();
                                    if (CommonUtils.isNotEmpty(couponString)) {
                                        try {
                                            BigDecimal couponDecimal = new BigDecimal(couponString);
                                            float realfeeNum = youhuiDecimal.floatValue() - couponDecimal.divide(new BigDecimal("100")).floatValue();
                                            if (realfeeNum > 0) {
                                                binding.couponAmountText.setText("¥ " + FormatUtils.formatMoney(realfeeNum));
                                                binding.couponLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.couponLayout.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    binding.discountText.setText("");
                                    binding.discountText.setVisibility(View.GONE);
                                    binding.couponLayout.setVisibility(View.GONE);
                                }

                                // Binding happens after the discount views are set directly on the
                                // binding, because those views are not driven by the model.
                                binding.setViewModel(detailViewModel);

                                // The coupon view receives the raw title and coupon string,
                                // whatever the discount branch decided.
                                binding.couponInfoView.setData(data.getCouponTitle(), data.getCoupon());

                                // Stores the car identity and then runs the same follow-up calls
                                // as the offline path.
                                carId = data.getCarNumber();
                                plateColor = data.getPlateColor();
                                refreshCarStatus();
                                loadRefundList(data.getOrderId());
                            }
                        } else {
                            // Non-2xx responses show a message derived from the response; the view
                            // model is never bound in that case.
                            CommonUtils.showToast(ParkingFeeDetailActivity.this, ErrorMessages.getMessage(response, null));
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        CommonUtils.showToast(ParkingFeeDetailActivity.this, CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Sends order_id and order_source. A non-empty list fills the refund layout's adapter, a null
     * or empty list hides the whole refund layout, and a failed response only shows a toast and
     * leaves the layout as it is.
     */
    public final void loadRefundList(String orderId) {
        String source = orderSource;
        HashMap<String, String> params = new HashMap<>(2);
        params.put("order_id", orderId);
        params.put("order_source", source);
        AppUtils.getRetrofit().create(OrderDetailApi.class).getRefundList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response apiResponse = (Response) o;
                        if (apiResponse.isSuccessful()) {
                            ArrayList refundResults = (ArrayList) apiResponse.body();
                            if (refundResults != null && refundResults.size() > 0) {
                                DetailRefundLayout layout = binding.refundLayout;
                                // The list is passed as a raw ArrayList; its element type is
                                // decided by RefundListAdapter, not checked here.
                                RefundListAdapter adapter = new RefundListAdapter(layout.getContext(), refundResults);
                                layout.refundList.setAdapter(adapter);
                            } else {
                                binding.refundLayout.setVisibility(View.GONE);
                            }
                        } else {
                            CommonUtils.showToast(ParkingFeeDetailActivity.this, ErrorMessages.getMessage(apiResponse, null));
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        CommonUtils.showToast(ParkingFeeDetailActivity.this, CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * An empty phone hides the button. Otherwise a tap opens a confirmation dialog showing the
     * number with call and cancel labels.
     */
    public final void setupPhoneButton(final String phone) {
        if (CommonUtils.isNotEmpty(phone)) {
            binding.phoneButton.setVisibility(View.VISIBLE);
            binding.phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips showing the dialog once the activity is finishing, since a dialog
                    // cannot be attached to a closing window.
                    if (!ParkingFeeDetailActivity.this.isFinishing()) {
                        new AgreementOverTimeDialog(ParkingFeeDetailActivity.this, R.style.Dialog, phone,
                                "呼叫", "取消", new AgreementOverTimeDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The tel: URI is sent with ACTION_VIEW, which opens the dialer
                                // with the number instead of placing the call directly.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("tel:").append(phone).toString()));
                                startActivity(intent);
                            }
                        }).show();
                    }
                }
            });
        } else {
            binding.phoneButton.setVisibility(View.GONE);
        }
    }
}
