/*
 * Runs the checkout screen for booking a parking space. The launching Intent supplies the lot,
 * car, phone and order details. onCreate then starts background requests for the user's cars and
 * the lot's reservation info, and it hands the results to consumer objects that are given this
 * activity; all of its fields are public. The prices on screen come from refreshPriceView,
 * refreshTotalPrice and refreshCouponView, and refreshPayButton decides whether the buy button is
 * enabled. onBuyClick checks the plate and phone and posts the order. When payPending is set,
 * onResume asks for the pay result, and onNewIntent handles a pay error code that arrives later.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.Car;

import app.parking.databinding.ActivityReservationPayBinding;
import lib.app.model.PayChannel;
import lib.app.model.PayWayItem;
import lib.app.payment.result.PayErrCode;
import lib.app.plate.PlateUtil;
import app.parking.ui.BackClickListener;
import lib.app.ui.CarListErrorConsumer;
import lib.app.ui.CarListSuccessConsumer;
import lib.app.ui.CarPickListener;
import lib.app.ui.CarPickerCallback;
import lib.app.ui.CouponClickListener;
import lib.app.ui.CouponDialogListener;
import lib.app.ui.CouponLayoutClickListener;
import lib.app.ui.CreateOrderErrorConsumer;
import lib.app.ui.CreateOrderSuccessConsumer;
import lib.app.ui.KeyboardScrollRunnable;
import lib.app.ui.KeyboardTouchListener;
import lib.app.ui.PayResultErrorConsumer;
import lib.app.ui.PayResultSuccessConsumer;
import lib.app.ui.PayWaySelectListener;
import lib.app.ui.PlateKeyboardListener;
import lib.app.ui.ReservationInfoErrorConsumer;
import lib.app.ui.ReservationInfoSuccessConsumer;
import lib.app.ui.adapter.CouponListener;
import lib.app.ui.adapter.PayWayAdapter;
import lib.app.ui.dialog.PaymentTask;
import lib.app.ui.dialog.picker.CarPickerDialog;
import lib.app.ui.view.CarSelectView;
import lib.app.ui.view.CarSelectView.CarSelectListener;
import lib.app.ui.view.KeyboardView;
import lib.app.ui.view.PaymentDialog;
import app.parking.util.AppUtil;
import lib.biz.account.user.info.UserManager;
import lib.biz.core.model.Coupon;
import lib.biz.core.model.CouponQueryRequest;
import lib.biz.core.model.ReservationConfig.ReservationInfo;
import lib.biz.core.net.car.CarApi;
import app.core.api.service.reservation.ParkingRepository;
import core.service.api.remote.reservation.ReservationApi;
import app.common.base.util.CommonUtil;
import lib.common.util.text.AmountFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReservationOrderPayActivity extends BaseActivity {
    public static final int PAY_TYPE_NONE = 0;
    /**
     * Data-binding holder for activity_reservation_pay, assigned in onCreate; every method that
     * touches a view goes through it, so none may run before onCreate.
     */
    public ActivityReservationPayBinding binding;
    /**
     * Never assigned in this class. refreshPayButton and onCouponSelected check it for null, but
     * showCouponDialog, refreshTotalPrice, refreshPriceView and onBuyClick read it directly, so
     * they need it filled first.
     */
    public ReservationInfo reservationInfo;

    public KeyboardView keyboardView;
    public CarSelectView carSelectView;
    public CarPickerDialog carPickerDialog;
    public int statusBarHeight;
    public String parkingName;
    public String parkingId;
    public String parkingAddress;
    /**
     * Still null when the picker dialog is built in onCreate; onChooseCarClick will not open the
     * picker while it is null or empty.
     */
    public ArrayList<Car> cars;
    /**
     * Taken from the Intent, with -1 when the extra is absent. The value 1 adds
     * delay_purchase_type to the order, enables buying whatever the status, and hides a zero
     * surplus count.
     */
    public int delayPurchaseType;
    public String originOrderId;
    public String timeId;

    //首次打开选车弹窗时填充车辆列表
    public boolean firstCarPick = true;
    public List<PayWayItem> payWays;
    /**
     * Left at 0, so the adapter first marks the first pay way, the WeChat entry, which matches the
     * channel chosen in onCreate.
     */
    public int selectedPayWayIndex;
    /**
     * Its code becomes pay_type in the order map.
     */
    public PayChannel selectedPayChannel;
    public PayWayAdapter payWayAdapter;
    /**
     * Null means no coupon; refreshCouponView and refreshTotalPrice branch on it.
     */
    public Coupon selectedCoupon;
    // 可用优惠券列表
    public ArrayList<Coupon> coupons;
    /**
     * Order id used by onResume to query the pay result.
     */
    public String payOrderId;
    //返回页面时是否需要查询支付结果
    public boolean payPending = false;
    /**
     * Starts true, so the first refreshCouponView in onCreate shows the loading text.
     */
    public boolean couponLoading = true;
    public PaymentDialog paymentDialog;
    public PaymentTask paymentTask;
    /**
     * Amount to pay in yuan, never below 0 after refreshTotalPrice.
     */
    public double payAmount;
    public ParkingRepository presenter;

    /**
     * Shows the icon that PlateUtil maps from iconResId when the id is positive; an id of zero or
     * less hides the icon.
     */
    public static void setPayIcon(ReservationOrderPayActivity activity, int iconResId) {
        if (iconResId > 0) {
            activity.binding.payIcon.setVisibility(View.VISIBLE);
            activity.binding.payIcon.setImageResource(PlateUtil.getIconRes(iconResId));
        } else {
            activity.binding.payIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Closes any open payment task first, so the new dialog is not stacked on an old one. It asks
     * for coupons against the discount price when the reservation is discounted and the full price
     * otherwise, and a coupon the user picks comes back through couponListener.
     */
    public static void showCouponDialog(ReservationOrderPayActivity activity) {
        PaymentTask task = activity.paymentTask;
        if (task != null) {
            task.close();
        }
        CouponQueryRequest request = new CouponQueryRequest();
        request.parkingId = activity.parkingId;
        request.amount = activity.reservationInfo.isDiscount()
                ? activity.reservationInfo.getDiscountPrice() : activity.reservationInfo.getPrice();
        activity.paymentDialog = new PaymentDialog(activity, 2, request, activity.couponListener);
        activity.paymentDialog.setListener(new CouponDialogListener(activity));
        // Stored so that onCouponSelected and the next showCouponDialog can close it.
        activity.paymentTask = new PaymentTask(activity, activity.paymentDialog, true);
        activity.paymentTask.open();
    }

    /**
     * "优惠券"文本框和图标的切换显示
     */

    public final void refreshCouponView() {
        if (selectedCoupon != null) { // 选中了优惠券，显示优惠信息
            binding.couponText.setVisibility(View.VISIBLE);
            binding.couponCountText.setVisibility(View.GONE);
            binding.couponText.setTypeface(Typeface.DEFAULT_BOLD);
            binding.couponText.setTextColor(getResources().getColor(R.color.discount_amount_color));
            binding.couponText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else if (this.couponLoading) {
            binding.couponText.setText("加载中");
        } else { // 没有选中优惠券，显示可用优惠券数量或加载状态
            binding.couponText.setTypeface(Typeface.DEFAULT);
            binding.couponText.setTextColor(getResources().getColor(R.color.hint_color));
            binding.couponText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            // Loading has ended by this point, so a null list stands for a failed request.
            if (coupons == null) {
                binding.couponText.setText("加载失败");
            } else if (coupons.size() > 0) {
                binding.couponText.setVisibility(View.GONE);
                binding.couponCountText.setVisibility(View.VISIBLE);
                binding.couponCountText.setText("优惠券" + coupons.size() + "张");
            } else {
                binding.couponText.setText("无可用优惠券");
            }
        }
    }

    /**
     * Acts only when the keyboard panel is showing. It clears the content padding, hides the panel
     * and re-checks the buy button, because the plate may have changed while typing.
     */
    public static void hideKeyboardPanel(ReservationOrderPayActivity activity) {
        if (activity.binding.keyboardContainer.getVisibility() == View.VISIBLE) {
            activity.binding.contentLayout.setPadding(0, 0, 0, 0);
            activity.binding.keyboardContainer.setVisibility(View.GONE);
            activity.refreshPayButton();
        }
    }

    /**
     * Parses the base price, taking the discount price when discounted. The coupon is subtracted
     * with BigDecimal built from strings, so binary rounding does not creep into the difference.
     * For example, a price of "10.00" with a coupon amount of 300 gives 10.00 − 3 = 7.0; a coupon
     * of 1500 gives −5, which is clamped to 0. A price string that is not a number throws
     * NumberFormatException.
     */
    public final void refreshTotalPrice() {
        double price = Double.parseDouble(reservationInfo.isDiscount() ? reservationInfo.getDiscountPrice() : reservationInfo.getPrice());
        BigDecimal priceBig = new BigDecimal(reservationInfo.isDiscount() ? reservationInfo.getDiscountPrice() : reservationInfo.getPrice());
        if (selectedCoupon != null) {
            // 优惠券金额以分为单位
            BigDecimal couponAmountBig = new BigDecimal(selectedCoupon.amount).divide(new BigDecimal("100"));
            price = priceBig.subtract(couponAmountBig).doubleValue();
            binding.couponText.setText("-¥ " + AmountFormatter.format(couponAmountBig.toString()));
        }
        payAmount = price < 0 ? 0 : price;
        // Prints the double as it stands, so 7.0 shows as "¥ 7.0".
        binding.priceText.setText("¥ " + payAmount);
    }

    /**
     * The coupon is nulled first so that both refreshes take their no-coupon branch, which puts
     * the price back to the base amount.
     */
    public final void clearCoupon() {
        this.selectedCoupon = null;
        refreshCouponView();
        refreshTotalPrice();
    }

    /**
     * Checks the input before any request is made. The plate is upper-cased and trimmed, and it
     * needs at least 7 characters and must pass PlateUtil. The phone must be exactly 11 characters
     * and must not start with '0'.
     */
    public void onBuyClick(View v) {
        String carNum = carSelectView.getCarNum().toUpperCase().trim();
        if ("".equals(carNum) || carNum.length() < 7) {
            CommonUtil.showToast(this, getResources().getString(R.string.input_right_plate_number));
            return;
        }
        if (!PlateUtil.isValidPlate(carNum)) {
            CommonUtil.showToast(this, getResources().getString(R.string.input_right_plate_number));
            return;
        }

        String telephone = binding.phoneEdit.getText().toString();

        if (telephone.length() != 11) {
            CommonUtil.showToast(this, "手机号格式有误");
            return;
        }
        if ("0".equals(telephone.substring(0, 1))) {
            CommonUtil.showToast(this, "手机号格式有误");
            return;
        }
        // Reserve types 1 and 2 map to order type 1; any other value maps to 2.
        int orderType = 1;
        if (reservationInfo.getReserveType() == 1 || reservationInfo.getReserveType() == 2) {
            orderType = 1;
        } else {
            orderType = 2;
        }
        // Shown before the request and not cancelable, so the user cannot submit twice while the
        // order is being created.
        AppUtil.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);
        // 先生成订单
        String payType = selectedPayChannel.code;
        String couponId = this.selectedCoupon != null ? selectedCoupon.id : null;
        HashMap<String, Object> map = new HashMap<>();
        // Optional keys are added only when they have a value, so the server never gets empty
        // pay_type, coupon or origin order fields.
        if (CommonUtil.isNotEmpty(payType)) {
            map.put("pay_type", payType);
        }
        map.put("car_id", carNum);
        map.put("telephone", telephone);
        map.put("reservation_price_id", reservationInfo.getPriceId());
        map.put("reservation_operate_time_id", reservationInfo.getOperateTimeId());
        map.put("reserved_type", orderType);
        if (CommonUtil.isNotEmpty(couponId)) {
            map.put("platform_coupon_id", couponId);
        }
        if (delayPurchaseType == 1) {
            map.put("delay_purchase_type", delayPurchaseType);
        }
        if (CommonUtil.isNotEmpty(originOrderId)) {
            map.put("origin_reservation_order_id", originOrderId);
        }
        // The order is created on an IO thread, and the result is handled on the main thread by
        // the consumers, which receive this activity.
        AppUtil.getApiClient().create(ReservationApi.class)
                .createOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateOrderSuccessConsumer(this), new CreateOrderErrorConsumer(this));
    }


    /**
     * Refuses to open with no cars. The list is copied into the dialog only on the first open, so
     * later changes to cars do not reach an open picker.
     */
    public void onChooseCarClick(View v) {
        if (!CommonUtil.isNotEmptyList(cars)) {
            CommonUtil.showToast(this, "暂无车辆");
            return;
        }
        carPickerDialog.show();

        if (firstCarPick) {
            this.carPickerDialog.cars = cars;
            this.carPickerDialog.refreshCars();
            firstCarPick = false;
        }
        // Set after show() so the dialog window is anchored to the bottom of the screen.
        this.carPickerDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every later step reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reservation_pay);

        getResources().getDisplayMetrics();
        statusBarHeight = AppUtil.getStatusBarHeight(this);

        parkingId = getIntent().getStringExtra("parkingId");
        parkingName = getIntent().getStringExtra("parkingName");
        parkingAddress = getIntent().getStringExtra("parkingAddress");
        // -1 marks an absent extra, which is treated as a normal purchase everywhere below.
        delayPurchaseType = getIntent().getIntExtra("delay_purchase_type", -1);
        timeId = getIntent().getStringExtra("time_id");
        originOrderId = getIntent().getStringExtra("order_id");
        presenter = new ParkingRepository();

        binding.titleBar.titleText.setText("车位预约");
        binding.titleBar.backButton.setOnClickListener(new BackClickListener(this));
        binding.parkingNameText.setText(parkingName);
        binding.parkingAddressText.setText(parkingAddress);

        // A telephone passed by the caller wins; otherwise the logged-in user's phone fills the
        // field.
        String telephone = getIntent().getStringExtra("telephone");
        if (CommonUtil.isNotEmpty(telephone)) {
            binding.phoneEdit.setText(telephone);
        } else {
            binding.phoneEdit.setText(UserManager.getInstance().phone);
        }


        // Custom keyboard for plate entry. It is added to keyboardContainer and is shown only when
        // an input gains focus.
        keyboardView = new KeyboardView(this);
        RelativeLayout keybroadLayout = keyboardView.findViewById(R.id.keybroad_root);
        keybroadLayout.setOnTouchListener(new KeyboardTouchListener(this));
        keyboardView.setKeyboardListener(new PlateKeyboardListener(this));
        binding.keyboardContainer.addView(keyboardView);

        String carNum = getIntent().getStringExtra("car_id");


        // carSelectListener is a field initializer, so it already exists when onCreate runs.
        carSelectView = new CarSelectView(this, carSelectListener, false);
        if (CommonUtil.isNotEmpty(carNum)) {
            carSelectView.setInitCar(carNum);
        }

        carSelectView.setShowTitle(false);
        carSelectView.setShowArrow(false);
        carSelectView.setShowArrow(false);
        carSelectView.setShowAddButton(false);
        carSelectView.setShowManage(false);
        binding.carSelectContainer.addView(carSelectView);


        // cars is normally still null here, because the car list is requested further down; the
        // picker gets its list on the first onChooseCarClick.
        this.carPickerDialog = new CarPickerDialog(this, new CarPickListener(this), R.style.DeleteDialog, cars);
        carPickerDialog.pickCallback = new CarPickerCallback(this);

        binding.couponLayout.setOnClickListener(new CouponLayoutClickListener(this));
        binding.couponLayout.setOnClickListener(new CouponClickListener(this));


        refreshCouponView();  //显示优惠


        payWays = new ArrayList<>();

        PayWayItem payWay2 = new PayWayItem();
        payWay2.channel = PayChannel.ALLINPAY_WXAPP;
        payWay2.name = "微信支付";
        payWay2.icon = getDrawable(R.drawable.wx_pay_way_icon);
        payWays.add(payWay2);

        // The default channel is WeChat, which matches selectedPayWayIndex 0.
        this.selectedPayChannel = payWay2.channel;

        PayWayItem payWay3 = new PayWayItem();
        payWay3.channel = PayChannel.ALLINPAY_ALIAPP;
        payWay3.name = "支付宝支付";
        payWay3.icon = getDrawable(R.drawable.wallet_pay_way_icon);
        payWays.add(payWay3);

        payWayAdapter = new PayWayAdapter(this, selectedPayWayIndex);
        payWayAdapter.items = payWays;
        payWayAdapter.listener = new PayWaySelectListener(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        binding.payWayList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.payWayList.setAdapter(payWayAdapter);

        Retrofit carRetrofit = AppUtil.getRetrofit();
        HashMap<String, String> queryMap = new HashMap<>(2);
        String carGroupName = null;
        if (!TextUtils.isEmpty(carGroupName)) {
            queryMap.put("car_group_name", carGroupName);
        }
        // Booleans are sent as the strings "true" and "false".
        queryMap.put("is_default", String.valueOf(true));
        queryMap.put("wx_deduct_flag", String.valueOf(false));
        carRetrofit.create(CarApi.class)
                .getCarList(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new CarListSuccessConsumer(this)), new CarListErrorConsumer(this)) ;

        // Loads this lot's reservation info; the consumers given this activity handle the result.
        AppUtil.getApiClient().create(ReservationApi.class)
                .getReservationInfo(parkingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReservationInfoSuccessConsumer(this), new ReservationInfoErrorConsumer(this));


        AppUtil.onEvent(this, "parking_reservation_pay");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String errCode = intent.getStringExtra("payErrCode");
        if (errCode != null) {
            String payType = intent.getStringExtra("payType");
            payPending = false;
            if (PayErrCode.isSuccess(payType, errCode)) {
                // 支付成功，跳转到订单列表
                Intent listIntent = new Intent(this, ParkingFeeOrderListActivity.class);
                startActivity(listIntent);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (payPending) {
            AppUtil.showLoading(this, "支付中");
            this.presenter.queryPayResult(payOrderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PayResultSuccessConsumer(this), new PayResultErrorConsumer(this));
        }
    }

    /**
     * Sets payAmount from the base price, ignoring any coupon, and shows the raw price string
     * without the "¥ " prefix that refreshTotalPrice adds.
     */
    public final void refreshPriceView() {
        if (reservationInfo.isDiscount()) {
            payAmount = Double.parseDouble(reservationInfo.getDiscountPrice());
            binding.priceText.setText(reservationInfo.getDiscountPrice());
        } else {
            payAmount = Double.parseDouble(reservationInfo.getPrice());
            binding.priceText.setText(reservationInfo.getPrice());
        }

        // The surplus count is hidden only for a delayed purchase with nothing left; otherwise it
        // is filled into the reservation_surplus_count format.
        if (delayPurchaseType == 1 && reservationInfo.getSurplusCount() == 0) {
            binding.surplusCountText.setVisibility(View.GONE);

        } else {
            binding.surplusCountText.setText(String.format(getString(R.string.reservation_surplus_count),
                    reservationInfo.getSurplusCount()));
        }
        refreshPayButton();
    }

    /**
     * isOpen true shows "暂无可预约产品" (no products to book); false shows "停车场已暂停预约" (bookings paused).
     * The content and bottom bar are hidden either way.
     */
    public final void showEmptyState(boolean isOpen) {
        binding.parkingInfoLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.emptyText.setText(isOpen ?
                "暂无可预约产品" : "停车场已暂停预约");
    }

    public CarSelectListener carSelectListener = new CarSelectListener() {
        @Override
        public void onAddCarClick() {
            notNeedFinish(CarInfoActivity.class);
            startActivity(new Intent(ReservationOrderPayActivity.this, CarInfoActivity.class));
        }

        @Override
        public void onCarNumChanged(String carNum) {

        }

        @Override
        public void onCarSelected(Car car, int index) {
            // Moves the keyboard focus to the chosen character slot.
            keyboardView.setFocus(index, false);
        }

        @Override
        public void onInputFocusChanged(int type, boolean isFoucus) {
            // On the first focus while the keyboard is hidden, the panel is shown and the window
            // position of the car input is measured. The scroll is posted so that it runs after
            // the current main-thread work, once the visibility change has been handled.
            if (isFoucus && binding.keyboardContainer.getVisibility() == View.GONE) {
                binding.keyboardContainer.setVisibility(View.VISIBLE);

                final int[] location = new int[2];
                binding.carSelectContainer.getLocationInWindow(location);
                DisplayMetrics dm = getResources().getDisplayMetrics();

                final int screenHeight = dm.heightPixels;
                keyboardView.post(new KeyboardScrollRunnable(ReservationOrderPayActivity.this, screenHeight, location));
            }
            // Type 1 goes through setFirstFocus; every other type goes through setFocus.
            if (type == 1) {
                keyboardView.setFirstFocus(type, isFoucus);
            } else {
                keyboardView.setFocus(type, isFoucus);
            }
        }

        // Cancel and finish both just reset the plate input.
        @Override
        public void onInputCancel() {
            carSelectView.resetInput();
        }

        @Override
        public void onInputFinish() {
            carSelectView.resetInput();
        }
    };

    /**
     * The button is disabled while reservationInfo is null or the trimmed plate has fewer than 7
     * characters. Past that check, a delayed purchase is always allowed; otherwise the reservation
     * status must be 1.
     */
    public final void refreshPayButton() {
        String carNum = carSelectView.getCarNum().toUpperCase().trim();
        if (this.reservationInfo == null || !CommonUtil.isNotEmpty(carNum)
                || carNum.length() < 7) {
            binding.buyButton.setEnabled(false);
            return;
        }
        if (delayPurchaseType == 1) {
            binding.buyButton.setEnabled(true);
        } else {
            if (reservationInfo.getStatus() == 1) {
                binding.buyButton.setEnabled(true);
            } else {
                binding.buyButton.setEnabled(false);
            }
        }
    }

    /**
     * Handles coupon picks from the payment dialog, which is closed first. A pick is ignored until
     * reservationInfo exists. A null coupon, or one whose status is neither 1 nor 2, clears the
     * selection. Picking the coupon already chosen toggles it off. Any other pick becomes the
     * selection, and the coupon view and total are refreshed.
     */
    public CouponListener couponListener = new CouponListener() {
        @Override
        public void onCouponSelected(Coupon coupon) {
            if (paymentTask != null) {
                paymentTask.close();
            }

            if (reservationInfo == null) {
                return;
            } else {
                if (coupon == null
                        || (coupon.status != 1 && coupon.status != 2)) { // 不可使用优惠券
                    clearCoupon();
                    return;
                }
                if (selectedCoupon != null && coupon.id.equals(selectedCoupon.id)) {
                    clearCoupon();
                    return;
                }
                selectedCoupon = coupon;
                refreshCouponView();
                refreshTotalPrice();
            }
        }

        @Override
        public void onCouponClick(Coupon coupon) {

        }

        // Returns true for every coupon, so the only filtering is the status check in
        // onCouponSelected.
        @Override
        public boolean isCouponEnabled(Coupon coupon) {
            return true;
        }
    };
}
