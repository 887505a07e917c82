/*
 * Runs the checkout screen for paying parking fees for one plate. It works in one of three modes,
 * chosen by intent flags: a single current fee, a single arrearage, or several arrearages merged
 * into one payment. onCreate reads the intent, requests certification status and fee data, builds
 * the pay-way list and registers a local pay-result receiver. showFeeInfo fills the record list
 * and builds orderParams, and only then can loadCouponList and the coupon popup run.
 * updateAmountView recomputes totalFee and payAmount from the mode's data and the selected coupon.
 * Payment goes through PayPresenter, which shares state with this activity through public fields.
 * Results come back through onResume polling, onNewIntent extras, onActivityResult and
 * handlePayError.
 */
package com.zaltelin.ui.apollo.selfpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelin.R;
import com.zaltelin.ui.ParkingFeeOrderListActivity;
import com.zaltelin.ui.base.BaseActivity;

import app.base.account.login.session.UserSession;
import core.payment.common.support.util.CommonUtils;
import modules.sdk.data.api.car.CarService;
import shared.biz.apollo.repository.order.OrderRepository;
import modules.sdk.data.api.order.OrderService;
import app.base.data.api.pay.PayRepository;
import app.base.data.api.pay.PayService;
import core.common.data.model.ArrearageRecord;
import app.base.data.model.CertifyInfo;
import app.base.data.model.Coupon;
import app.base.data.model.FeeInfo;
import app.base.data.model.OrderParams;
import app.base.data.model.ParkingRecord;
import common.biz.core.session.city.AppSession;
import app.parking.databinding.ActivityParkingRecordsSubmitOrderBinding;
import core.parking.helper.LocationHelper;
import app.parking.pay.PayConstants;
import shared.app.pay.PayType;
import shared.app.pay.PayWay;
import shared.app.common.pay.PayResultHelper;
import app.parking.ui.apollo.selfpay.ArrearageObserver;
import app.parking.ui.BackClickListener;
import app.parking.ui.apollo.selfpay.CertifyListener;
import app.parking.ui.apollo.selfpay.CertifyStatusListener;
import app.parking.ui.apollo.selfpay.ChangePayWayListener;
import app.parking.ui.apollo.selfpay.CouponPopupListener;
import app.parking.ui.apollo.selfpay.CouponUnavailableListener;
import app.parking.ui.apollo.selfpay.ExpandRecordsListener;
import app.parking.ui.apollo.selfpay.MergeArrearageCallback;
import app.parking.ui.apollo.selfpay.PayResultReceiver;
import app.parking.ui.apollo.selfpay.PayUnavailableListener;
import app.parking.ui.apollo.selfpay.PayWaySelectListener;
import app.parking.ui.apollo.selfpay.SingleArrearageCallback;
import app.parking.ui.apollo.selfpay.adapter.ArrearageAdapter;
import app.parking.ui.apollo.selfpay.adapter.FeeInfoAdapter;
import app.parking.ui.apollo.selfpay.presenter.ArrearageStatusCallback;
import app.parking.ui.apollo.selfpay.presenter.CreateOrderObserver;
import app.parking.ui.apollo.selfpay.presenter.PayPresenter;
import app.parking.ui.apollo.selfpay.presenter.PayStatusConsumer;
import app.parking.ui.apollo.selfpay.presenter.PayStatusErrorConsumer;
import app.parking.ui.apollo.selfpay.view.PayView;
import app.parking.ui.coupon.CouponPopupView;
import app.parking.ui.order.CouponListener;
import shared.app.view.adapter.PayWayAdapter;
import app.parking.ui.widget.CouponPopup;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import app.parking.ui.widget.dialog.ConfirmDialog;
import core.app.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParkingRecordsSubmitOrderActivity extends BaseActivity implements PayView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Data-bound views of the screen; the static helpers reach them through the activity argument.
     */
    public ActivityParkingRecordsSubmitOrderBinding binding;
    public PayPresenter payPresenter;
    public OrderRepository orderRepository;
    public BroadcastReceiver payResultReceiver;

    public PayRepository payRepository;
    /**
     * Ids sent to the server; in merged arrearage mode several ids joined by commas, which
     * showFeeInfo splits on the first comma.
     */
    public String recordIds;
    public List<ParkingRecord> records;
    public FeeInfo feeInfo;
    public ParkingRecord parkingRecord;
    public ArrearageRecord singleArrearage;
    /**
     * Together with mergeOrders selects the mode: neither flag set means a current fee (feeInfo),
     * arrearage alone means one arrearage (singleArrearage), both set means merged arrearages
     * (arrearageRecords).
     */
    public boolean arrearage = false;
    public boolean mergeOrders = false;
    public String carNum;
    public int carColor;

    /**
     * Recomputed from scratch by every updateAmountView call; totalFee never includes the coupon,
     * payAmount does.
     */
    public BigDecimal totalFee = new BigDecimal("0"); // 停车总金额
    public BigDecimal payAmount = new BigDecimal("0"); // 实际支付金额

    /**
     * Starts true and is cleared by either callback of loadCouponList; while true the coupon row
     * shows a loading text and ignores taps.
     */
    public boolean couponsLoading = true;
    /**
     * Null means the last load failed or returned no body, and an empty list means no coupons;
     * updateCouponView shows different text for each case.
     */
    public ArrayList<Coupon> coupons;
    public List<PayWay> payWays;
    public CouponPopupView couponPopupView;
    public CouponPopup couponPopup;
    public OrderParams orderParams;
    public Coupon selectedCoupon;
    /**
     * Set in onCreate to the WeChat entry, which is added first; its code is what the pay calls
     * send as the pay type.
     */
    public PayType selectedPayWay;
    /**
     * Passed to PayWayAdapter as the initially selected row; it is left at 0, which matches
     * selectedPayWay pointing at the first entry.
     */
    public int selectedPayWayIndex;
    public PayWayAdapter payWayAdapter;

    /**
     * Only read in merged arrearage mode, by showFeeInfo, updateAmountView and payAllArrearages.
     */
    public List<ArrearageRecord> arrearageRecords;

    /**
     * onPayClick returns at once while this is true; it starts true.
     */
    public boolean submitBlocked = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_parking_records_submit_order);

        // The activity is passed both as the host Activity and as the PayView; onResume and
        // onNewIntent later read them back through payPresenter.activity and payPresenter.view.
        payPresenter = new PayPresenter(this, this);
        orderRepository = new OrderRepository();
        payRepository = new PayRepository();

        Intent intent = getIntent();
        carNum = intent.getStringExtra("car_num");
        // Plate colour defaults to 1 when the extra is missing; it picks the plate icon and is
        // sent with the certification and pay requests.
        carColor = intent.getIntExtra("car_color", 1);
        arrearage = intent.getBooleanExtra("is_arrearage_record", false);
        mergeOrders = intent.getBooleanExtra("is_merge_orders", false);
        recordIds = intent.getStringExtra("record_ids");
        records = (List<ParkingRecord>) intent.getSerializableExtra("record_list");


        // Both the id string and the record list are required; outside merged mode the first
        // record becomes parkingRecord, which createPayOrder, payRecordIds and showFeeInfo read.
        if (CommonUtils.isNotEmptyString(recordIds)
                && CommonUtils.isNotEmptyList(records)) {
            String cityId = records.get(0).cityId;
            if (!mergeOrders) {
                parkingRecord = records.get(0);
            }
        } else {
            finish();
        }

        // finish() only schedules closing, so this return keeps the rest of onCreate from running
        // when the list is null or empty.
        if (records == null || records.size() == 0) {
            finish();
            return;
        }

        binding.titleBar.backButton.setOnClickListener(new BackClickListener(ParkingRecordsSubmitOrderActivity.this));
        binding.titleBar.titleText.setText("确认支付");
        binding.plateIcon.setImageResource(LocationHelper.getPlateIcon(carColor));
        binding.carNumText.setText(carNum);

        // Certification status is loaded in every mode, in parallel with the fee data below.
        loadCertifyStatus();

        // One request per mode, each answered by its own callback class holding this activity: a
        // plain record uses getArrearage, a single arrearage uses PayService.getArrearageRecords,
        // and merged arrearages use getMergeArrearage. A loading dialog is shown first.
        if (CommonUtils.isNotEmptyString(recordIds)) {
            AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
            if (!arrearage) {
                payRepository.getArrearage(recordIds, new SingleArrearageCallback(ParkingRecordsSubmitOrderActivity.this));
            } else if (arrearage && !mergeOrders) {
                AppUtils.getPayRetrofit().create(PayService.class).getArrearageRecords(recordIds)
                        .subscribe(new ArrearageObserver(ParkingRecordsSubmitOrderActivity.this));
            } else if (arrearage && mergeOrders) {
                payRepository.getMergeArrearage(recordIds, new MergeArrearageCallback(ParkingRecordsSubmitOrderActivity.this));
            } else {
                AppUtils.dismissLoading();
                finish();
            }

        }

        // Two fixed pay ways: WeChat first, then Alipay. Only the type, name and icon are set
        // here.
        payWays = new ArrayList<>();
        PayWay wxPayWay = new PayWay();
        wxPayWay.type = PayType.ALLINPAY_WXAPP;
        wxPayWay.name = "微信支付";
        wxPayWay.icon = getDrawable(R.drawable.wx_pay_way_icon);
        payWays.add(wxPayWay);
        selectedPayWay = wxPayWay.type;

        PayWay aliPayWay = new PayWay();
        aliPayWay.type = PayType.ALLINPAY_ALIAPP;
        aliPayWay.name = "支付宝支付";
        aliPayWay.icon = getDrawable(R.drawable.wallet_pay_way_icon);

        payWays.add(aliPayWay);

        // The adapter gets the list and a select listener that holds this activity, so choosing a
        // row can update the selected pay way.
        payWayAdapter = new PayWayAdapter(this, selectedPayWayIndex);
        payWayAdapter.payWays = payWays;
        payWayAdapter.listener = new PayWaySelectListener(ParkingRecordsSubmitOrderActivity.this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        binding.payWayList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.payWayList.setAdapter(payWayAdapter);
        // payWays holds two entries at this point, so the button starts enabled; onPayClick still
        // gates taps with submitBlocked and the presenter's submitting flag.
        binding.payButton.setEnabled(CommonUtils.isNotEmptyList(payWays));

        // couponsLoading is still true here, so this shows the loading text and installs a click
        // listener that ignores taps until coupons arrive.
        updateCouponView();

        // Listens for PAY_RESULT_ACTION broadcasts inside the app; the receiver is removed again
        // in onDestroy.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        payResultReceiver = new PayResultReceiver(ParkingRecordsSubmitOrderActivity.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(PayConstants.PAY_RESULT_ACTION);
        manager.registerReceiver(payResultReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling the field after unregistering keeps a second onDestroy from unregistering twice.
        if (payResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Copies the mode flags into the presenter on every resume, because the status query below
        // branches on the presenter's own copies.
        if (payPresenter != null) {
            payPresenter.mergeOrders = mergeOrders;
            payPresenter.arrearage = arrearage;
            // paying is still true when the user comes back from an external payment app without a
            // result, so the order status is polled here. Both arrearage modes use
            // queryArrearageOrder, and a plain fee uses queryParkingFeeOrder on the io thread with
            // results on the main thread.
            if (payPresenter.paying) {
                AppUtils.showLoadingMessage(payPresenter.activity, "支付中");
                if (payPresenter.arrearage) {
                    if (payPresenter.mergeOrders) {
                        payPresenter.payRepository.queryArrearageOrder(payPresenter.orderId, String.valueOf(true),
                                new ArrearageStatusCallback(payPresenter));
                    } else {
                        payPresenter.payRepository.queryArrearageOrder(payPresenter.orderId, String.valueOf(true),
                                new ArrearageStatusCallback(payPresenter));
                    }
                } else {
                    payPresenter.payRepository.queryParkingFeeOrder(String.valueOf(true), payPresenter.orderId)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PayStatusConsumer(payPresenter), new PayStatusErrorConsumer(payPresenter));
                }
            }
            // Cleared on every resume so that onPayClick accepts a new tap after leaving for
            // payment, even if the order creation never reported back.
            payPresenter.submitting = false;
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (payPresenter != null) {
            // A payErrCode extra marks an intent that carries a payment result; other new intents
            // are ignored.
            String payErrCode = intent.getStringExtra("payErrCode");
            if (payErrCode != null) {
                // Clearing paying stops onResume from polling the order status again.
                payPresenter.paying = false;
                // On success the order list is opened with needAddCar set; on failure the order is
                // reloaded, which refreshes the coupon list when the query succeeds.
                if (PayResultHelper.isPaySuccess(intent.getStringExtra("payType"), payErrCode)) {
                    Intent orderListIntent = new Intent(payPresenter.activity, ParkingFeeOrderListActivity.class);
                    orderListIntent.putExtra("needAddCar", true);
                    payPresenter.activity.startActivity(orderListIntent);
                } else {
                    PayView payView = payPresenter.view;
                    if (payView != null) {
                        String orderId = payPresenter.orderId;
                        ((ParkingRecordsSubmitOrderActivity) payView).reloadOrder(orderId);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 2 is handled, and it reloads the presenter's
        // current order; all other results are ignored.
        if (requestCode == 1) {
            if (payPresenter != null) {
                if (resultCode == 2) {
                    PayView payView = payPresenter.view;
                    if (payView != null) {
                        String orderId = payPresenter.orderId;
                        ((ParkingRecordsSubmitOrderActivity) payView).reloadOrder(orderId);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; only the cancel choice in the confirmation dialog
        // finishes it.
        showCancelDialog();
    }

    /**
     * Bound to the pay button; it checks two guards, may ask for confirmation, then dispatches by
     * mode to payAllArrearages, payRecordIds or createPayOrder.
     */
    public void onPayClick(View view) {
        if (submitBlocked) {
            return;
        }
        // submitting is set by createPayOrder and cleared in onResume, so double taps during order
        // creation are dropped.
        if (payPresenter != null && payPresenter.submitting) {
            return;
        }

        // When the selected coupon covers the whole amount, the user confirms before paying. For
        // example, a total of 5 with a type 1 coupon of faceValue 500 gives a 5.0 reduction, so
        // payAmount becomes 0 and the dialog appears.
        if (payAmount != null && payAmount.floatValue() == 0 && selectedCoupon != null) {
            Dialog dialog = new AgreementOverTimeDialog(this, R.style.Dialog, "您已选择优惠券，请确认是否使用", "确定", "取消",
                    new AgreementOverTimeDialog.PositiveListener() {
                        @Override
                        public void onClick() {
                            if (arrearage) {
                                if (mergeOrders) {
                                    payAllArrearages();
                                } else {
                                    payRecordIds();
                                }
                            } else {
                                createPayOrder();
                            }
                        }
                    });
            dialog.show();
        } else {
            if (arrearage) {
                if (mergeOrders) {
                    payAllArrearages();
                } else {
                    payRecordIds();
                }
            } else {
                createPayOrder();
            }
        }


    }


    /**
     * Receives choices from the coupon popup created in updateCouponView.
     */
    public CouponListener couponListener = new CouponListener() {

        @Override
        public void onCouponChanged(Coupon coupon) {
            if (couponPopup != null) {
                couponPopup.dismiss();
            }
            selectedCoupon = coupon;
            boolean enabled = (coupon != null) && (coupon.type == 1 || coupon.type == 2);
            if (!enabled) {
                selectedCoupon = null;
                updateCouponView();
                updateAmountView();
            } else {
                updateCouponView();
                updateAmountView();
            }

        }

        @Override
        public boolean canSelectCoupon(Coupon coupon) {
            return true;
        }


        @Override
        public void onCouponCancelled(Coupon coupon) {

        }
    };

    // Shows the loaded fee details and builds the order params used to query coupons
    public static void showFeeInfo(ParkingRecordsSubmitOrderActivity activity) {
        activity.binding.feeInfoLayout.setVisibility(View.VISIBLE);
        // Must run before orderParams is built below, because it recomputes totalFee, which
        // becomes parkingAmount.
        activity.updateAmountView();
        if (activity.arrearage) {
            ArrearageAdapter adapter;
            // Merged mode hides the record list behind an expand text; single arrearage and plain
            // fee show the list directly.
            if (activity.mergeOrders) {
                adapter = new ArrearageAdapter(activity, activity.carNum, activity.carColor, activity.records, activity.arrearageRecords);
                activity.binding.recordList.setVisibility(View.GONE);
                activity.binding.expandRecordsText.setVisibility(View.VISIBLE);
                String showDetail = String.valueOf(activity.records.size());
                // Example with 12 records: the text starts with two characters before the count,
                // so indexOf gives 2 and the end is 4, which bounds the digits "12" for
                // highlighting.
                String format = "包含" + activity.records.size() + "条记录，点击可展开";
                int start = format.indexOf(showDetail);
                SpannableString text = AppUtils.highlightText(format, 2, showDetail.length() + start, activity.getResources().getColor(R.color.theme_color), Color.WHITE, Typeface.BOLD, null);
                activity.binding.expandRecordsText.setText(text);
                // The listener gets the record count as text.
                activity.binding.expandRecordsText.setOnClickListener(new ExpandRecordsListener(activity, showDetail));
            } else {
                adapter = new ArrearageAdapter(activity, activity.carNum, activity.carColor, activity.parkingRecord, activity.singleArrearage);
                activity.binding.recordList.setVisibility(View.VISIBLE);
                activity.binding.expandRecordsText.setVisibility(View.GONE);
            }
            activity.binding.recordList.setAdapter(adapter);
        } else {
            activity.binding.recordList.setVisibility(View.VISIBLE);
            activity.binding.expandRecordsText.setVisibility(View.GONE);
            FeeInfoAdapter feeInfoAdapter = new FeeInfoAdapter(activity, activity.carNum, activity.carColor, activity.parkingRecord, activity.feeInfo);
            activity.binding.recordList.setVisibility(View.VISIBLE);
            activity.binding.expandRecordsText.setVisibility(View.GONE);
            activity.binding.recordList.setAdapter(feeInfoAdapter);
        }
        (activity.orderParams = new OrderParams()).parkingAmount = activity.totalFee.multiply(new BigDecimal("100")).toString();
        if (activity.arrearage) {
            if (activity.mergeOrders) {
                // Only the id before the first comma goes to the coupon query: "a1,a2,a3" gives
                // "a1". A string with no comma, or one starting with a comma, is sent whole. The
                // limit is fixed at "1" and the city comes from the first record.
                int index = activity.recordIds.indexOf(",");
                if (index > 0) {
                    activity.orderParams.arrearageRecordIds = activity.recordIds.substring(0, index);
                } else {
                    activity.orderParams.arrearageRecordIds = activity.recordIds;
                }
                activity.orderParams.parkingLimit = String.valueOf(1);
                activity.orderParams.city = activity.records.get(0).city;
            } else {
                // A single arrearage sends the full id string together with the limit and city of
                // its parking record.
                OrderParams params = activity.orderParams;
                params.arrearageRecordIds = activity.recordIds;
                params.parkingLimit = String.valueOf(activity.parkingRecord.getParkingLimit());
                activity.orderParams.city = activity.parkingRecord.city;
            }
        } else {
            // A plain fee sends the ids as parkingRecordId instead of arrearageRecordIds, so
            // loadCouponList sends a different query key.
            OrderParams params = activity.orderParams;
            params.parkingRecordId = activity.recordIds;
            params.parkingLimit = String.valueOf(activity.parkingRecord.getParkingLimit());
            activity.orderParams.city = activity.parkingRecord.city;
        }
        // Must come last, because loadCouponList reads orderParams and would fail on a null value.
        activity.loadCouponList();
    }

    public final void loadCertifyStatus() {
        // The plate number and colour are the only query keys sent.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("car_id", carNum);
        map.put("plate_color", String.valueOf(carColor));
        AppUtils.getRetrofit().create(CarService.class).getCarCertification(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<CertifyInfo>>() {
                    @Override
                    public void accept(Response<CertifyInfo> response) throws Exception {
                        // A successful response passes its body, which may be null, and a 404
                        // passes null; both give the uncertified button state.
                        if (response.isSuccessful()) {
                            updateCertifyButton(ParkingRecordsSubmitOrderActivity.this, response.body());
                        } else {
                            int code = response.code();
                            String errorMessage = null;
                            if (code == 404) {
                                updateCertifyButton(ParkingRecordsSubmitOrderActivity.this, null);
                            } else {
                                // If reading the error body throws, errorMessage stays null and
                                // the toast is still shown with it.
                                try {
                                    errorMessage = CommonUtils.parseErrorMessage(code, response.errorBody().string(), null);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                CommonUtils.showToast(ParkingRecordsSubmitOrderActivity.this, errorMessage);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network failure the button falls back to the uncertified state, and
                        // the error text is shown.
                        updateCertifyButton(ParkingRecordsSubmitOrderActivity.this, null);
                        CommonUtils.showToast(ParkingRecordsSubmitOrderActivity.this, CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Sets the certification button from the status. Null shows the enabled "认证有礼" button with
     * CertifyListener and ignores the config flag. A non-null status is also hidden when
     * config.certifyEnabled is false.
     */
    public static void updateCertifyButton(ParkingRecordsSubmitOrderActivity activity, CertifyInfo certifyInfo) {
        if (certifyInfo == null) {
            activity.binding.certifyButton.setVisibility(View.VISIBLE);
            activity.binding.certifyButton.setText("认证有礼");
            activity.binding.certifyButton.setEnabled(true);
            activity.binding.certifyButton.setOnClickListener(new CertifyListener(activity));

        } else {
            activity.binding.certifyButton.setVisibility(View.VISIBLE);
            int status = certifyInfo.status;

            // Statuses 1 and 2 show a fixed label on a disabled button; 0 and any other value show
            // the enabled invite label. The click listener is set in every non-null case.
            if (1 == status) {
                activity.binding.certifyButton.setText("已认证");
                activity.binding.certifyButton.setEnabled(false);
            } else if (2 == status) {
                activity.binding.certifyButton.setText("实名车辆");
                activity.binding.certifyButton.setEnabled(false);

            } else if (status == 0) {
                activity.binding.certifyButton.setText("认证有礼");
                activity.binding.certifyButton.setEnabled(true);
            } else {
                activity.binding.certifyButton.setText("认证有礼");
                activity.binding.certifyButton.setEnabled(true);
            }
            if (AppSession.getInstance().config.certifyEnabled) {
                activity.binding.certifyButton.setVisibility(View.VISIBLE);
            } else {
                activity.binding.certifyButton.setVisibility(View.GONE);
            }
            activity.binding.certifyButton.setOnClickListener(new CertifyStatusListener(activity, certifyInfo));
        }
    }

    /**
     * Does nothing unless records, arrearageRecords and a pay way are all present; the coupon id
     * is null when no coupon is selected.
     */
    public final void payAllArrearages() {
        if (CommonUtils.isNotEmptyList(records) && CommonUtils.isNotEmptyList(arrearageRecords) && selectedPayWay != null) {
            String couponId = selectedCoupon == null ? null : selectedCoupon.id;
            StringBuffer stringBuffer = new StringBuffer();
            // The head flag keeps a comma off the front. It keeps only records with payAmount >=
            // 0, the same filter updateAmountView uses, so the ids paid match the sums shown.
            // Amounts 3.0, 0.0 and -1.0 for r1, r2 and r3 give "r1,r2".
            boolean head = true;
            for (ArrearageRecord arrearageRecord : arrearageRecords) {
                if (arrearageRecord.getPayAmount() >= 0) {
                    if (head) {
                        head = false;
                        stringBuffer.append(arrearageRecord.getRecordId());
                    } else {
                        String recordId = arrearageRecord.getRecordId();
                        stringBuffer.append("," + recordId);
                    }
                }
            }
            if (payPresenter != null) {
                payPresenter.startPay(carNum, carColor, stringBuffer.toString(), couponId, selectedPayWay.code);
            }
        }
    }

    /**
     * The plain-fee path creates the order itself instead of calling startPay. It needs
     * parkingRecord, feeInfo and a pay way.
     */
    public final void createPayOrder() {
        if (parkingRecord != null && feeInfo != null && selectedPayWay != null) {
            String couponId = selectedCoupon == null ? null : selectedCoupon.id;
            if (payPresenter != null) {
                String recordId = parkingRecord.recordId;
                String payTypeCode = selectedPayWay.code;
                // Clearing orderId drops any id from an earlier attempt, so onResume or
                // reloadOrder cannot query a stale order before CreateOrderObserver stores the new
                // one.
                payPresenter.orderId = null;
                payPresenter.payType = payTypeCode;
                // Setting submitting blocks further pay taps until onResume clears it.
                payPresenter.submitting = true;
                Activity activity = payPresenter.activity;
                AppUtils.showLoading(activity, activity.getResources().getString(R.string.pleawse_wait),
                        "正在创建订单", false, null);
                CreateOrderObserver observer = new CreateOrderObserver(payPresenter, payTypeCode, carNum, carColor);
                // Coupon and pay type keys are added only when non-empty, so a request without a
                // coupon has no platform_coupon_id key.
                HashMap<String, String> map = new HashMap<>();
                map.put("parking_record_id", recordId);
                if (CommonUtils.isNotEmptyString(couponId)) {
                    map.put("platform_coupon_id", couponId);
                }
                if (CommonUtils.isNotEmptyString(payTypeCode)) {
                    map.put("pay_type", payTypeCode);
                }
                AppUtils.getPayRetrofit().create(PayService.class).createParkingFeeOrder(map).subscribe(observer);
            }
        }
    }

    public final void payRecordIds() {
        // The single-arrearage path passes the whole recordIds string to the presenter, not one id
        // from parkingRecord.
        if (parkingRecord != null && singleArrearage != null && selectedPayWay != null) {
            String couponId = selectedCoupon == null ? null : selectedCoupon.id;
            if (payPresenter != null) {
                payPresenter.startPay(carNum, carColor, recordIds, couponId, selectedPayWay.code);
            }
        }
    }

    @Override
    public void handlePayError(String orderId, int error) {
        // Codes 1, 2 and 5 close the screen with result code 3 and an "error" extra equal to the
        // code. Codes 3, 6 and 7 show a dialog and keep the screen open. Code 4 reloads the order,
        // and any other code is ignored.
        switch (error) {
            case 1:
                Intent finishedIntent = new Intent();
                finishedIntent.putExtra("error", 1);
                setResult(3, finishedIntent);
                finish();
                break;
            case 2:
                Intent refundIntent = new Intent();
                refundIntent.putExtra("error", 2);
                setResult(3, refundIntent);
                finish();
                break;
            case 5:
                Intent errorIntent = new Intent();
                errorIntent.putExtra("error", error);
                setResult(3, errorIntent);
                finish();
                break;

            case 3:
                // The coupon was rejected, so the selection is cleared and the amounts are
                // recomputed before the user is asked to choose again.
                selectedCoupon = null;
                updateCouponView();
                updateAmountView();

                AppUtils.showAlertDialog(this, null,
                        "当前您选择的优惠券无法使用，请重新选择",
                        "确定", false, new CouponUnavailableListener(ParkingRecordsSubmitOrderActivity.this));
                break;
            case 6:
                // Switching is offered only when another pay way exists; with a single way the
                // user can only be told to retry later.
                if (payWays != null && payWays.size() > 1) {
                    Dialog dialog = new AgreementOverTimeDialog(this, R.style.Dialog,
                            "抱歉，您所选的支付方式正在维护，建议您更换支付方式，再次支付",
                            "确认更换", "暂不更换", new ChangePayWayListener(ParkingRecordsSubmitOrderActivity.this));
                    // The dialog is not shown if the activity is already finishing.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                } else {
                    AppUtils.showNoticeDialog(this, null,
                            "抱歉，您所选的支付方式正在维护，在此期间暂不能支付，请稍后再试",
                            "知道了", false, true, new PayUnavailableListener(ParkingRecordsSubmitOrderActivity.this));
                }
                break;
            case 7:
                // The dialog only dismisses itself and changes no state.
                AppUtils.showErrorDialog(this, null,
                        "停车场系统异常，请您稍后再试！",
                        "知道了", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
            case 4:
                reloadOrder(orderId);
                break;
            default:
                break;
        }
    }

    /**
     * Precondition: showFeeInfo has set orderParams. Only non-empty fields become query keys, and
     * the session token goes in the header as "token <value>".
     */
    public final void loadCouponList() {
        OrderParams params = orderParams;
        String parkingRecordId = params.parkingRecordId;
        String arrearageRecordIds = params.arrearageRecordIds;
        String parkingAmount = params.parkingAmount;
        String parkingLimit = params.parkingLimit;
        String city = params.city;
        OrderService orderService = AppUtils.getRetrofit().create(OrderService.class);
        HashMap<String, String> map = new HashMap<>();
        if (CommonUtils.isNotEmptyString(parkingRecordId)) {
            map.put("parking_record_id", parkingRecordId);
        }
        if (CommonUtils.isNotEmptyString(arrearageRecordIds)) {
            map.put("arrearage_record_ids", arrearageRecordIds);
        }
        if (CommonUtils.isNotEmptyString(parkingAmount)) {
            map.put("parking_amount", parkingAmount);
        }
        if (CommonUtils.isNotEmptyString(parkingLimit)) {
            map.put("parking_limit", parkingLimit);
        }
        if (CommonUtils.isNotEmptyString(city)) {
            map.put("city", city);
        }
        orderService.getAvailableCoupons(map, "token " + UserSession.getInstance().token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ArrayList<Coupon>>>() {
                    @Override
                    public void accept(Response<ArrayList<Coupon>> response) throws Exception {
                        // Responses that arrive while the activity is finishing are dropped and
                        // leave no state change.
                        if (!isFinishing()) {
                            couponsLoading = false;
                            if (response.isSuccessful()) {
                                // The body may be null, which updateCouponView reports the same
                                // way as a failed load.
                                coupons = response.body();
                            } else {
                                coupons = null;
                                try {
                                    CommonUtils.showToast(ParkingRecordsSubmitOrderActivity.this,
                                            CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            updateCouponView();
                            updateAmountView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isFinishing()) {
                            // A failure sets coupons to null, so the next tap on the coupon row
                            // retries the load.
                            coupons = null;
                            couponsLoading = false;
                            updateCouponView();
                            updateAmountView();
                            CommonUtils.showToast(ParkingRecordsSubmitOrderActivity.this, CommonUtils.getErrorMessage(throwable));
                        }
                    }
                });
    }

    /**
     * Sets the coupon row style and text from selectedCoupon, couponsLoading and coupons. With a
     * coupon selected, the row text is set later by updateAmountView. The click listener is
     * replaced on every call.
     */
    public final void updateCouponView() {
        if (selectedCoupon != null) {
            binding.couponText.setVisibility(View.VISIBLE);
            binding.couponCountText.setVisibility(View.GONE);
            binding.couponText.setTypeface(Typeface.DEFAULT_BOLD);
            binding.couponText.setTextColor(getResources().getColor(R.color.discount_amount_color));
            binding.couponText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            // While loading, only the text changes; the style from the previous state stays.
            if (couponsLoading) {
                binding.couponText.setText("加载中");
            } else {
                binding.couponText.setTypeface(Typeface.DEFAULT);
                binding.couponText.setTextColor(getResources().getColor(R.color.hint_color));
                binding.couponText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                if (coupons == null) {
                    binding.couponText.setText("加载失败");
                } else {
                    // With coupons available, the plain text is hidden and the count is shown
                    // instead, for example "优惠券3张" for three coupons.
                    if (coupons.size() > 0) {
                        binding.couponText.setVisibility(View.GONE);
                        binding.couponCountText.setVisibility(View.VISIBLE);
                        binding.couponCountText.setText("优惠券" + coupons.size() + "张");
                    } else {
                        binding.couponText.setText("无可用优惠券");
                    }

                }
            }
        }

        binding.couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing while loading or when the list is empty; a failed load is
                // retried.
                if (couponsLoading) {
                    return;
                }
                if (coupons == null) {
                    loadCouponList();
                } else {
                    boolean enabled = coupons.size() > 0;
                    if (enabled) {
                        // Any open popup is dismissed before a new one is built from the current
                        // orderParams, so two popups are never open at once.
                        if (couponPopup != null) {
                            couponPopup.dismiss();
                        }
                        couponPopupView = new CouponPopupView(ParkingRecordsSubmitOrderActivity.this, orderParams, couponListener);
                        couponPopupView.setListener(new CouponPopupListener(ParkingRecordsSubmitOrderActivity.this));

                        couponPopup = new CouponPopup(ParkingRecordsSubmitOrderActivity.this, couponPopupView, true);
                        Dialog dialog = couponPopup.dialog;
                        if (dialog != null && !dialog.isShowing()) {
                            couponPopup.dialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Needs the mode's data first: feeInfo for a plain fee, singleArrearage for a single
     * arrearage, arrearageRecords for merged mode. Otherwise it throws on null.
     */
    public final void updateAmountView() {
        payAmount = new BigDecimal("0");
        totalFee = new BigDecimal("0");
        if (arrearage) {
            if (mergeOrders) {
                // Merged mode sums only records with payAmount >= 0, matching the ids
                // payAllArrearages sends.
                for (ArrearageRecord arrearageRecord : arrearageRecords) {

                    if (arrearageRecord.getPayAmount() >= 0) {
                        // Double.toString keeps the short decimal form: 0.1 becomes "0.1", while
                        // new BigDecimal(0.1) would keep the full binary expansion.
                        BigDecimal b1 = new BigDecimal(Double.toString(arrearageRecord.getTotalFee()));
                        BigDecimal b2 = new BigDecimal(Double.toString(arrearageRecord.getPayAmount()));
                        totalFee = totalFee.add(b1);

                        payAmount = payAmount.add(b2);

                    }
                }
            } else {
                payAmount = new BigDecimal(Double.toString(singleArrearage.getPayAmount()));
                totalFee = new BigDecimal(Double.toString(singleArrearage.getTotalFee()));
            }

        } else {
            totalFee = new BigDecimal(Double.toString(feeInfo.getTotalFee()));
            payAmount = new BigDecimal(Double.toString(feeInfo.getPayAmount()));
        }
        binding.totalFeeText.setText("¥ " + totalFee.floatValue());
        // The server-side reduction is totalFee minus payAmount, worked out before any coupon: 10
        // and 8.5 show "¥ 1.5", and zero or less hides the row.
        BigDecimal reductAmount = totalFee.subtract(payAmount);
        float reducePrice = reductAmount.floatValue();
        if (reducePrice > 0) {
            binding.discountText.setText("¥ " + reducePrice);
            binding.discountLayout.setVisibility(View.VISIBLE);
        } else {
            binding.discountLayout.setVisibility(View.GONE);
        }

        if (selectedCoupon != null) {
            float amount = 0;
            BigDecimal realPayPrice = totalFee;
            BigDecimal couponAmount = payAmount;
            Coupon optimalCoupon = selectedCoupon;
            if (optimalCoupon != null
                    && realPayPrice != null
                    && couponAmount != null) {
                switch (optimalCoupon.type) {
                    // Type 1 faceValue is divided by 100, and dividing by 100 always terminates,
                    // so divide needs no rounding mode. For example, 500 gives 5, capped at a
                    // payAmount of 3.2 to give 3.2.
                    case 1:
                        BigDecimal couponAmountBD = new BigDecimal(optimalCoupon.faceValue).divide(new BigDecimal("100"));
                        amount = Math.min(couponAmountBD.floatValue(), couponAmount.floatValue());
                        break;
                    // Type 2 applies (1 - discountPercent/100) to totalFee, rounded half up to 2
                    // places, and caps the result at payAmount. For example, discountPercent 80 on
                    // a total of 10 gives 0.2 × 10 = 2.00.
                    case 2:

                        BigDecimal discount = new BigDecimal(optimalCoupon.discountPercent);
                        discount = new BigDecimal("1").subtract(discount.multiply(new BigDecimal("0.01")));
                        amount = realPayPrice.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        amount = Math.min(amount, couponAmount.floatValue());
                        break;
                }
            }
            binding.couponText.setText("-¥ " + amount);
            // The coupon amount goes through its float text, so 2.0 becomes "2.0" before the
            // subtraction; the cap keeps payAmount from going below 0.
            payAmount = payAmount.subtract(new BigDecimal(amount + ""));
        }
        binding.payAmountText.setText("¥ " + payAmount.floatValue());


    }


    /**
     * The positive "继续支付" choice does nothing, so the screen stays open; only the negative "取消支付"
     * choice finishes it.
     */
    public final void showCancelDialog() {
        Dialog dialog = new AgreementOverTimeDialog(this, R.style.Dialog, null, "是否确认取消支付？",
                "继续支付", "取消支付", false, new AgreementOverTimeDialog.PositiveListener() {
            @Override
            public void onClick() {

            }
        }, new AgreementOverTimeDialog.NegativeListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public final void reloadOrder(String orderId) {
        // An empty or null order id makes this a no-op.
        if (!CommonUtils.isNotEmptyString(orderId)) {
            return;
        }
        // The mode picks the key: any arrearage order, single or merged, is queried as
        // merge_arrearage_order_id, and a plain fee as parking_fee_id.
        String parkingFeeId = arrearage ? null : orderId;
        String mergeArrearageOderId = arrearage ? orderId : null;
        HashMap<String, Object> map = new HashMap<>();
        if (CommonUtils.isNotEmptyString(parkingFeeId)) {
            map.put("parking_fee_id", parkingFeeId);
        }
        if (CommonUtils.isNotEmptyString(mergeArrearageOderId)) {
            map.put("merge_arrearage_order_id", mergeArrearageOderId);
        }
        AppUtils.getRetrofit().create(OrderService.class).queryOrder(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<?>>() {
                    @Override
                    public void accept(Response<?> response) throws Exception {
                        // The response body is not read; a successful query only triggers a coupon
                        // reload, and failures are swallowed.
                        if (response.isSuccessful()) {
                            loadCouponList();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
