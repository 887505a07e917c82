/*
 * Shows one parking lot's monthly cards, takes or picks a plate, works out the allowed start-date
 * window and the price, then passes the chosen card to the order submission screen. onCreate
 * builds the plate keyboard and input, then binds the parking detail from the Intent or fetches it
 * first. bindParkingDetail starts the car list and card list requests, and bindMonthCards fills
 * the card list only on its second call, counted by pendingLoadCount. With a card and plate set,
 * loadBoughtService reads the plate's existing service to pick the date range, and queryPrice
 * fetches price and end time and enables the buy button. Public fields are shared with the
 * listener and handler classes built with this activity.
 */
package com.zaltelin.ui.apollo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.zaltelin.R;
import com.zaltelin.ui.CarInfoActivity;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;
import com.rallenex.biz_apollo.bo.BoughtService;
import com.rallenex.biz_apollo.bo.Car;
import com.rallenex.biz_apollo.bo.MonthCardInfo;
import com.rallenex.biz_apollo.bo.ParkingDetail;
import com.rallenex.biz_apollo.bo.ParkingTime;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

import app.parking.databinding.ActivityMonthCardServiceDetailBinding;
import core.parking.helper.LocationHelper;
import modules.app.ui.adapter.MonthCardInfoAdapter;
import modules.app.ui.apollo.BoughtServiceErrorHandler;
import modules.app.ui.apollo.BoughtServiceSuccessHandler;
import modules.app.ui.apollo.BuyNoticeDialogListener;
import modules.app.ui.apollo.CarListErrorHandler;
import modules.app.ui.apollo.CarListSuccessHandler;
import modules.app.ui.apollo.CarSelectDismissListener;
import modules.app.ui.apollo.CarSelectListener;
import modules.app.ui.apollo.ChangeCarCancelListener;
import modules.app.ui.apollo.ChangeCarConfirmListener;
import modules.app.ui.apollo.DateTimeSelectListener;
import modules.app.ui.apollo.KeyboardKeyListener;
import modules.app.ui.apollo.KeyboardTouchListener2;
import modules.app.ui.apollo.MonthCardItemClickListener;
import modules.app.ui.apollo.ParkingLoadErrorHandler;
import modules.app.ui.apollo.ParkingLoadSuccessHandler;
import modules.app.ui.apollo.PlateColorChooseListener;
import modules.app.ui.apollo.PlateNoticeDialogListener;
import modules.app.ui.apollo.PriceErrorHandler;
import modules.app.ui.apollo.PriceSuccessHandler;
import modules.app.ui.apollo.ScrollToSelectedRunnable;
import modules.app.ui.apollo.ServiceTimeClickListener;
import modules.app.ui.apollo.ShowKeyboardRunnable;
import modules.app.ui.view.CarInputView;
import modules.app.ui.view.KeyboardView2;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import modules.app.ui.widget.dialog.CarListDialog;
import lib.app.ui.dialog.popup.DatePopup;
import modules.app.ui.widget.dialog.PlateColorDialog;
import core.app.util.AppUtils;
import core.sdk.api.service.car.ArrearageService;
import core.common.api.service.car.PlateColorApi;
import modules.core.biz.api.monthcard.MonthCardOrderRepository;
import shared.biz.apollo.repository.order.ParkListApi;
import shared.biz.apollo.repository.parking.ParkingApi;
import shared.biz.apollo.repository.parking.ParkingRepository;
import modules.core.biz.model.PriceInfo;
import common.biz.core.session.city.AppSession;
import core.payment.common.support.util.CommonUtils;
import lib.core.location.LocationProvider;
import modules.format.text.number.PriceFormatter;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The screen state lives in public fields because many listeners, handlers and runnables get this
 * activity passed in and read or write those fields directly.
 */
public class MonthCardServiceDetailActivity extends BaseActivity {
    /**
     * Read once in onCreate from AppUtils; it is kept as a field so that code holding the activity
     * can use it when placing views.
     */
    public int statusBarHeight;
    public ActivityMonthCardServiceDetailBinding binding;
    public String carNumber;
    /**
     * Plate colour code sent as plate_color in queryPrice and as the colour argument of
     * getBoughtServices. It is reset to 0 when a new plate is being checked or no plate is known,
     * and updatePlateColorIcon hides the icon for any value of 0 or below.
     */
    public int plateColor;
    public KeyboardView2 keyboardView;
    public CarInputView carNumInput;
    public CarListDialog carSelectDialog;
    public ArrayList<Car> cars;
    // 为 true 时，车牌输入完成后校验车牌并重新查询价格
    public boolean awaitingPlateVerify = false;
    /**
     * Counts down the two calls that bindMonthCards needs before it binds anything. After the
     * second call it is set to -1, so any later call does nothing.
     */
    public AtomicInteger pendingLoadCount = new AtomicInteger(2);
    public ParkingDetail parkingDetail;

    /**
     * Bounds and current choice for the start-date picker, in epoch milliseconds. setTimeRange
     * always writes all three together.
     */
    public long minDateMillis,
            maxDateMillis,
            selectedMillis;
    public DateTimePickerView dateTimePicker = null;
    public DatePopup dateTimePickerDialog;

    public MonthCardOrderRepository orderRepository; //月卡使用该类完成相关业务
    public ParkingRepository parkingRepository; //获取停车场信息接口
    public ArrearageService boughtServiceRepository; //车辆信息接口

    //月卡所需数据
    public String monthCardServiceId;
    /**
     * Filled by handler classes from the getMonthCards response. bindMonthCards,
     * bindSelectedMonthCard and loadBoughtService treat a null or empty list as "no card can be
     * bought".
     */
    public List<MonthCardInfo> monthCardInfos;
    public MonthCardInfoAdapter monthCardAdapter;
    public MonthCardInfo selectedMonthCard;
    //金额
    public double totalAmount;

    /**
     * Chosen service start in epoch milliseconds, set through setTimeRange. queryPrice receives it
     * divided by 1000, as whole seconds.
     */
    public long startTime;
    /**
     * Service end in milliseconds, taken from the last successful price query. It is set to 0
     * whenever the price query fails or gives no end time.
     */
    public long endTime;

    // 标记停车车辆车牌列表是否需要更新，点击底部选择车辆控件的时候，如果车牌数据有更新，就刷新该列表
    public boolean carListNeedsRefresh = true;

    /**
     * Static so that runnables and listeners holding only the activity can call it. It makes the
     * keyboard container visible and records the input container's window position and the screen
     * height for ShowKeyboardRunnable.
     */
    public static void showCarNumKeyboard(MonthCardServiceDetailActivity activity) {
        activity.binding.keyboardContainer.setVisibility(View.VISIBLE);
        // Index 0 receives x and index 1 receives y of the input container, in window coordinates.
        int[] rootViewLocation = new int[2];
        activity.binding.carInputContainer.getLocationInWindow(rootViewLocation);
        final int rootViewHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Posting to keyboardView defers the runnable to the view's message queue, so it runs
        // after the container made visible above has been laid out.
        activity.keyboardView.post(new ShowKeyboardRunnable(activity, rootViewHeight, rootViewLocation));
    }

    /**
     * Relays plate input events to the custom keyboard. The keyboard is told which character slot
     * is being edited, so it can show the right set of keys.
     */
    public CarInputView.CarInputQueryListener carNumListener = new CarInputView.CarInputQueryListener() {
        @Override
        public void onMyCarClick() {
            //点击我的爱车
            MonthCardServiceDetailActivity activity = MonthCardServiceDetailActivity.this;
            activity.finishActivitiesOfClasses(CarInfoActivity.class);
            activity.startActivity(new Intent(activity, CarInfoActivity.class));
        }

        @Override
        public void onTextChanged(String content) {

        }

        // Choosing a history car switches the keyboard to letter keys at that position, with the
        // completion flag set to false.
        @Override
        public void onHistoryCarClick(Car car, int position) {
            keyboardView.showLetterKeys(position, false);
        }

        // Slot 1 holds the province character and gets the province keys. Every other slot gets
        // letter keys.
        @Override
        public void onInputPositionClick(int position, boolean isComplete) {
            // Tapping a slot of an already complete plate reopens the keyboard if it is hidden.
            // For an incomplete plate the keyboard is expected to be showing already.
            if (isComplete && binding.keyboardContainer.getVisibility() == View.GONE) {
                showCarNumKeyboard(MonthCardServiceDetailActivity.this);
            }
            if (position == 1) {
                keyboardView.showProvinceKeys(position, isComplete);
            } else {
                keyboardView.showLetterKeys(position, isComplete);
            }
        }

        // Redraws the character slots after each edit and after a clear, so the input view matches
        // its own content.
        @Override
        public void onInputChanged() {
            carNumInput.refreshInput();
        }

        @Override
        public void onInputCleared() {
            carNumInput.refreshInput();
        }
    };

    /**
     * Runs when plate entry finishes. It hides the keyboard, checks the plate and, when
     * awaitingPlateVerify is set, picks how the plate colour is decided before loading the plate's
     * bought service.
     */
    public static void onCarNumInputDone(MonthCardServiceDetailActivity activity) {

        // Does nothing unless the keyboard is open, so a second "done" event cannot repeat the
        // checks.
        if (activity.binding.keyboardContainer.getVisibility() == View.VISIBLE) {
            activity.binding.scrollContent.setPadding(0, 0, 0, 0);
            activity.binding.keyboardContainer.setVisibility(View.GONE);
            // The plate is upper-cased and trimmed before every check. The checks below and
            // carNumber all see this normalised text.
            String plate = activity.carNumInput.getCarNum().toUpperCase().trim();
            // Plates shorter than 7 characters are rejected before the validity check. Rejecting a
            // plate also hides the colour icon and puts price and dates back to the card defaults
            // through resetPrice.
            if ("".equals(plate) || plate.length() < 7) {
                CommonUtils.showToast(activity, activity.getResources().getString(R.string.input_right_plate_number));
                activity.updatePlateColorIcon(-1);
                activity.resetPrice();
                return;
            }

            // A plate of sufficient length that LocationHelper rejects gets the same toast and
            // reset as a plate that is too short.
            if (!LocationHelper.isValidPlate(plate)) {
                CommonUtils.showToast(activity, activity.getResources().getString(R.string.input_right_plate_number));
                activity.updatePlateColorIcon(-1);
                activity.resetPrice();
                return;
            }

            // A valid plate only triggers a new price lookup while awaitingPlateVerify is true.
            // Otherwise the keyboard simply closes.
            if (!activity.awaitingPlateVerify) {
                return;
            }

            // The plate type from LocationHelper chooses between the colour dialog and a direct
            // lookup, and it is also passed to updatePlateColorIcon.
            int plateType = LocationHelper.getPlateType(plate);
            // An 8-character plate ending in D or F shows the icon for its type plus a notice that
            // buying is not supported. No price is queried, and PlateNoticeDialogListener handles
            // the dismissal.
            if (plate.length() == 8
                    && (plate.endsWith("D") || plate.endsWith("F"))) {
                activity.updatePlateColorIcon(plateType);
                AppUtils.showAlertDialog(activity,
                        null, "抱歉，您所选择的车辆为黄牌车/黄绿牌车（新能源大型车），暂不支持购买包月卡",
                        "知道了", new PlateNoticeDialogListener(activity));
            } else {
                // Colour is cleared before it is decided again, so a colour left over from the
                // previous plate is never sent with the new one.
                activity.plateColor = 0;
                // Type 1, and type 2 unless the plate ends in the character 学, leave the colour
                // open. PlateColorChooseListener then receives the plate and the user's choice.
                if ((plateType == 2
                        && !plate.endsWith("学"))
                        || plateType == 1) {

                    // The dialog is marked as coming from manual input and is given the plate, so
                    // the colour chooser knows which plate it applies to.
                    PlateColorDialog plateColorDialog = new PlateColorDialog(
                            activity,
                            R.style.Dialog,
                            new PlateColorChooseListener(activity, plate));
                    plateColorDialog.fromInput = true;
                    plateColorDialog.plateNumber = plate;
                    plateColorDialog.show();
                } else {
                    // Every other type fixes the colour to the plate type and clears the flag, so
                    // the following loadBoughtService call does not trigger another verification.
                    activity.awaitingPlateVerify = false;
                    activity.carNumber = plate;
                    activity.updatePlateColorIcon(plateType);
                    activity.plateColor = plateType;
                    AppUtils.showProgressDialog(activity,
                            activity.getResources().getString(R.string.pleawse_wait),
                            activity.getResources().getString(R.string.data_downloading),
                            false,
                            null);
                    // Passing true sends plateColor along with the plate, so the bought-service
                    // lookup is specific to the colour.
                    activity.loadBoughtService(true);
                }
            }
        }
    }

    /**
     * Clears the input and pre-fills slots 1 and 2 from the first two characters of the session's
     * configured plate prefix. If the prefix is null or shorter than two characters, fixed default
     * characters are used.
     */
    public static void fillDefaultPlate(MonthCardServiceDetailActivity activity) {
        activity.updatePlateColorIcon(-1);
        activity.carNumInput.clearInput();
        String defaultPlateProvince = AppSession.getInstance().config.defaultPlatePrefix;
        // A single-character prefix counts as missing, because both slots must be filled.
        if (defaultPlateProvince == null || defaultPlateProvince.length() < 2) {
            activity.carNumInput.setCharAt("鲁", 1);
            activity.carNumInput.setCharAt("R", 2);
            return;
        }
        // Only characters 0 and 1 are used; any longer prefix is cut off.
        activity.carNumInput.setCharAt(String.valueOf(defaultPlateProvince.charAt(0)), 1);
        activity.carNumInput.setCharAt(String.valueOf(defaultPlateProvince.charAt(1)), 2);
    }

    /**
     * Sets the buy button label from a card's status code and disables the button in every branch.
     * The button is enabled only by a successful queryPrice. Codes other than 10000 and 10001 all
     * get the third label.
     */
    public final void updateBuyButton(int status) {
        if (status == 10000) {
            binding.buyButton.setText("去下单");
            binding.buyButton.setEnabled(false);
            return;
        }
        if (status == 10001) {
            binding.buyButton.setText("已售空");
            binding.buyButton.setEnabled(false);
            return;
        }
        binding.buyButton.setText("已下架");
        binding.buyButton.setEnabled(false);
    }

    /**
     * Shows the colour icon for a positive code. Callers pass -1 or 0 to hide it.
     */
    public final void updatePlateColorIcon(int plateColor) {
        if (plateColor > 0) {
            binding.plateColorIcon.setVisibility(View.VISIBLE);
            binding.plateColorIcon.setImageResource(LocationHelper.getPlateColorIcon(plateColor));
            return;
        }
        binding.plateColorIcon.setVisibility(View.GONE);
    }

    /**
     * Replaces the picker bounds and the chosen start in one step. startTime is set from
     * selectDate as well, so the next queryPrice uses the new start.
     */
    public final void setTimeRange(long minDate, long maxDate, long selectDate) {
        minDateMillis = minDate;
        maxDateMillis = maxDate;
        selectedMillis = selectDate;
        startTime = selectDate;
        binding.startTimeText.setText(CommonUtils.formatDate(selectDate));
    }

    /**
     * Request code 0 is the order screen opened by goToSubmitOrder, and result code -1 is
     * Activity.RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The price is refreshed only when the order screen reports a cancelled payment, because
        // the price or end time may have changed.
        if (requestCode == 0 && resultCode == -1) {
            if (data.getBooleanExtra("isCanclePay", false)) {
                AppUtils.showProgressDialog(this,
                        getResources().getString(R.string.pleawse_wait),
                        getResources().getString(R.string.data_downloading),
                        false,
                        null);
                // The start time is sent in whole seconds: a startTime of 1,500,000 ms becomes
                // "1500".
                queryPrice(String.valueOf(startTime / 1000), carNumber, String.valueOf(plateColor));
            }
        }
    }

    /**
     * Checks run in order: a parking lot is present, cards exist, a card is selected, the plate is
     * long enough and valid. Only after all of these pass does the card's buy notice or the order
     * screen follow.
     */
    public void onBuyClick(View view) {
        if (parkingDetail == null) {
            CommonUtils.showToast(this, "当前停车场为空");
        } else if (CommonUtils.hasItems(monthCardInfos)) {
            if (selectedMonthCard != null) {
                // This reads the plate currently in the input, not carNumber, so text typed but
                // not yet confirmed is checked here as well.
                String plate = carNumInput.getCarNum().toUpperCase().trim();
                if ("".equals(plate) || plate.length() < 7) {
                    CommonUtils.showToast(this, getResources().getString(R.string.input_right_plate_number));
                } else if (!LocationHelper.isValidPlate(plate)) {
                    CommonUtils.showToast(this, getResources().getString(R.string.input_right_plate_number));
                } else {
                    if (!CommonUtils.isNotEmpty(binding.startTimeText.getText().toString())) {
                        CommonUtils.showToast(this, "请选择服务的开始时间");
                    }
                    if (!CommonUtils.isNotEmpty(binding.endTimeText.getText().toString())) {
                        CommonUtils.showToast(this, "请选择服务的结束时间");
                    }
                    // If the card has buy notice text, it is shown first and
                    // BuyNoticeDialogListener continues from there. Otherwise the order screen
                    // opens straight away.
                    if (selectedMonthCard != null) {
                        if (CommonUtils.isNotEmpty(selectedMonthCard.getBuyNotice())) {
                            AppUtils.showNoticeDialog(this, "购买须知",
                                    selectedMonthCard.getBuyNotice(),
                                    "知道了", false, true, false, new BuyNoticeDialogListener(this));
                        } else {
                            goToSubmitOrder();
                        }
                    } else {
                        CommonUtils.showToast(this, "请选择需要购买的产品");
                    }
                }
            } else {
                CommonUtils.showToast(this, "请选择要购买的服务");
            }
        } else {
            CommonUtils.showToast(this, "当前停车场没有可购买的服务");
        }
    }

    /**
     * Opens the car picker from the bottom of the screen. The dialog's list is replaced only when
     * carListNeedsRefresh says the cars have changed since the last time it was opened.
     */
    public void onChooseCarClick(View view) {
        if (CommonUtils.hasItems(cars)) {
            carSelectDialog.show();
            // The flag is cleared after the refresh, so the next opening reuses the list until
            // other code sets the flag again.
            if (carListNeedsRefresh) {
                carSelectDialog.carList = cars;
                carSelectDialog.refreshList();
                carListNeedsRefresh = false;
            }
            // Gravity is set after show(), once the dialog window exists.
            carSelectDialog.getWindow().setGravity(Gravity.BOTTOM);
        } else {
            CommonUtils.showToast(this, "暂无车辆");
        }
    }

    /**
     * Set-up has to finish before any data arrives, because the handlers used later write into
     * binding, keyboardView and carNumInput.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMonthCardServiceDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_month_card_service_detail);
        orderRepository = new MonthCardOrderRepository();
        boughtServiceRepository = new ArrearageService();
        parkingRepository = new ParkingRepository();
        // A parking detail passed in the Intent skips the network fetch further down. The extra
        // names used here and in bindParkingDetail are the contract with the screens that open
        // this one.
        parkingDetail = getIntent().getParcelableExtra("parkingDetail");
        monthCardServiceId = getIntent().getStringExtra("monthCardServiceID");
        // cars is still null at this point; the list reaches the dialog later, in
        // onChooseCarClick.
        carSelectDialog = new CarListDialog(this, new CarSelectListener(this), R.style.DeleteDialog, cars);
        carSelectDialog.dismissListener = new CarSelectDismissListener(this);
        final int rootViewHeight = getResources().getDisplayMetrics().heightPixels;
        statusBarHeight = AppUtils.getStatusBarHeight(this);
        binding.titleBar.titleText.setText("月卡详情");
        binding.titleBar.backButton.setOnClickListener(new ServiceTimeClickListener(this));

        // The keyboard is created in code and put into keyboardContainer. showCarNumKeyboard and
        // onCarNumInputDone switch the container on and off.
        keyboardView = new KeyboardView2(this);
        RelativeLayout keyboardRoot = keyboardView.findViewById(R.id.keybroad_root);
        keyboardRoot.setOnTouchListener(new KeyboardTouchListener2(this));
        keyboardView.setKeyboardListener(new KeyboardKeyListener(this));
        binding.keyboardContainer.addView(keyboardView);

        // The input is used for plain entry only: history, my-car, plate colour and new-energy
        // controls are all hidden.
        carNumInput = new CarInputView(this, carNumListener, false);
        carNumInput.setHistoryVisible(false);
        carNumInput.setMyCarVisible(false);
        carNumInput.setMyCarVisible(false);
        carNumInput.setPlateColorVisible(false);
        carNumInput.setNewEnergyVisible(false);
        binding.carInputContainer.addView(carNumInput);

        // With the detail already known, binding happens straight away and no progress dialog is
        // opened here.
        if (parkingDetail != null) {
            bindParkingDetail();
            return;
        }
        // Otherwise the detail is loaded by parkingId. The progress dialog stays open until the
        // handlers or a later step close it.
        String parkingId = getIntent().getStringExtra("parkingId");
        AppUtils.showProgressDialog(this,
                getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading),
                false,
                null);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the handlers can touch views directly.
        AppUtils.getParkingApiClient().create(ParkingApi.class).getParkingDetail(parkingId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ParkingLoadSuccessHandler(this), new ParkingLoadErrorHandler(this));
    }

    /**
     * Runs the same checks as onBuyClick, then opens a date picker limited to
     * minDateMillis..maxDateMillis with startTime as the default.
     */
    public void onStartTimeClick(View view) {
        if (parkingDetail == null) {
            CommonUtils.showToast(this, "当前停车场为空");
        } else if (CommonUtils.hasItems(monthCardInfos)) {
            if (selectedMonthCard != null) {
                String plate = carNumInput.getCarNum().toUpperCase().trim();
                if ("".equals(plate) || plate.length() < 7) {
                    CommonUtils.showToast(this, getResources().getString(R.string.input_right_plate_number));
                } else if (LocationHelper.isValidPlate(plate)) {
                    // A new picker and popup are built on each tap. rebuildWheels runs after the
                    // bounds and default are set, so the wheels show the new range.
                    dateTimePicker = new DateTimePickerView(this, null);
                    dateTimePicker.setMaxDate(maxDateMillis);
                    dateTimePicker.setMinDate(minDateMillis);
                    dateTimePicker.setDefaultDate(startTime);
                    dateTimePicker.rebuildWheels();
                    dateTimePicker.setListener(new DateTimeSelectListener(this));
                    dateTimePicker.setGravity(Gravity.BOTTOM);
                    // showPopup is called only if the new popup reports that it is not already
                    // showing.
                    dateTimePickerDialog = new DatePopup(this, dateTimePicker);
                    if (!dateTimePickerDialog.isPopupShowing()) {
                        dateTimePickerDialog.showPopup(this);
                    }
                } else {
                    CommonUtils.showToast(this, getResources().getString(R.string.input_right_plate_number));
                }
            } else {
                CommonUtils.showToast(this, "请选择要购买的服务");
            }
        } else {
            CommonUtils.showToast(this, "当前停车场没有可购买的服务");
        }
    }

    /**
     * Gives local midnight of today in milliseconds. It formats now with CommonUtils.formatDate
     * and parses the text again as yyyy-MM-dd.
     */
    public long currentDayMillis() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = CommonUtils.formatDate(System.currentTimeMillis());
        // Parsing with a ParsePosition reads only the leading yyyy-MM-dd part and ignores the rest
        // of the text, so any time of day is dropped, provided the formatted text starts in that
        // pattern.
        return simpleDateFormat.parse(currentDate, new ParsePosition(0)).getTime();
    }

    /**
     * Hands all order inputs to the submission screen. Request code 0 links its result back to
     * onActivityResult.
     */
    public final void goToSubmitOrder() {
        Intent intent = new Intent(MonthCardServiceDetailActivity.this,
                MonthCardServiceSubmitOrderActivity.class);
        intent.putExtra("parkingDetail", parkingDetail);
        intent.putExtra("selectCurMonthCardInfo", selectedMonthCard);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("carNum", carNumber);
        intent.putExtra("plateColor", plateColor);
        // The service fee is always sent as 0.0. totalAmount keeps the same units as the price
        // fields, before the division by 100 used for display.
        intent.putExtra("serviceFeeAmount", 0.0);
        intent.putExtra("totalAmount", totalAmount);
        startActivityForResult(intent, 0);
    }

    /**
     * Fills the parking lot texts, then starts two requests at once, cars and cards. It also finds
     * the plate, from the Intent or from the default car request.
     */
    public final void bindParkingDetail() {
        //绑定停车场相关信息
        binding.parkingNameText.setText(parkingDetail.getParkingName());
        String distance;
        // A distance of exactly 0.0 is taken to mean "not supplied". The distance is then worked
        // out from the lot's coordinates and the last known location, if both are available.
        if (parkingDetail.getDistance() != 0.0) {
            distance = AppUtils.formatDistance((int) parkingDetail.getDistance());
            String distanceString = distance + "    |    " + parkingDetail.getAddress();
            binding.addressText.setText(distanceString);
        } else {
            // In this branch the variable holds the address, and the address alone is shown when
            // coordinates or a location fix are missing.
            distance = parkingDetail.getAddress();
            String lon = parkingDetail.getLon();
            String lat = parkingDetail.getLat();
            if (CommonUtils.isNotEmpty(lon) && CommonUtils.isNotEmpty(lat)) {
                // Uses the cached last location and makes no new request, so the distance can be
                // stale or missing.
                AMapLocation aMapLocation = LocationProvider.getLastLocation();
                if (aMapLocation != null) {
                    String disstanceString = AppUtils.formatDistance(AppUtils
                            .calculateDistance(new LatLng(Double.parseDouble(parkingDetail.getLat()), Double.parseDouble(parkingDetail.getLon())), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    binding.addressText.setText(disstanceString + "   |   " + distance);
                } else {
                    binding.addressText.setText(distance);
                }
            } else {
                binding.addressText.setText(distance);
            }
        }
        // Shows the company name from the parking detail inside the provider sentence.
        String copyRightString = "本停车服务由“" + parkingDetail.getCompanyName() + "”提供";
        binding.providerText.setText(copyRightString);
        binding.priceReferenceText.setText(PriceFormatter.formatParkingCategory(parkingDetail.getParkingCategory()));

        // A dialog may already be open from onCreate's fetch. Checking first avoids stacking a
        // second one.
        if (!AppUtils.isProgressDialogShowing()) {
            AppUtils.showProgressDialog(this,
                    getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading),
                    false,
                    null);
        }
        //获取所有车辆信息
        boughtServiceRepository.getCars(null, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CarListSuccessHandler(this), new CarListErrorHandler(this));
        // The card list request; its handler fills monthCardInfos. The "0,1" argument is passed as
        // given.
        orderRepository.getMonthCards(parkingDetail.getParkId(), "0,1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PriceSuccessHandler(this), new PriceErrorHandler(this));

        // A plate passed in the Intent as carId comes with its colour, so the default car lookup
        // is skipped.
        carNumber = getIntent().getStringExtra("carId");
        plateColor = getIntent().getIntExtra("plateColor", 0);
        // This path uses one of the two bindMonthCards calls that pendingLoadCount waits for. When
        // no plate was passed, the default car request runs instead.
        if (CommonUtils.isNotEmpty(carNumber)) {
            //有车牌号则已经拿到了plateColor
            if (pendingLoadCount.get() > 0) {
                bindMonthCards();
            }
        } else {
            AppUtils.getApiClient().create(PlateColorApi.class).getDefaultCar().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BoughtServiceSuccessHandler(this), new BoughtServiceErrorHandler(this));
        }
    }


    /**
     * Binds the card list once both of its inputs have signalled. Each call decrements
     * pendingLoadCount, and only the call that reaches 0 does the work.
     */
    public final void bindMonthCards() {
        // After binding the counter is -1, so this check makes any late or repeated call return
        // without side effects.
        if (pendingLoadCount.get() > 0) {
            if (pendingLoadCount.decrementAndGet() == 0) {
                // The counter is set to -1 and not left at 0, which marks binding as done for
                // good.
                pendingLoadCount.set(-1);
                // An empty card list shows the empty layout instead of the content and closes the
                // progress dialog.
                if (!CommonUtils.hasItems(monthCardInfos)) {
                    //当前停车场没有可购买的月卡
                    AppUtils.dismissProgressDialog();
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                    // The adapter and horizontal layout manager are created once. Later calls only
                    // notify the adapter that the data changed.
                    if (monthCardAdapter == null) {
                        monthCardAdapter = new MonthCardInfoAdapter(monthCardInfos);
                        monthCardAdapter.itemClickListener = new MonthCardItemClickListener(this);
                        binding.monthCardList.setLayoutManager(new LinearLayoutManager(
                                binding.monthCardList.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        binding.monthCardList.setAdapter(monthCardAdapter);
                    } else {
                        monthCardAdapter.notifyDataSetChanged();
                    }

                    // Preselects the card whose service id matches the monthCardServiceID extra
                    // and scrolls to it after layout. If there is no match, or no id was given,
                    // the first card is selected.
                    if (CommonUtils.isNotEmpty(monthCardServiceId)) {
                        boolean found = false;
                        int i = 0;
                        while (true) {
                            if (i >= monthCardInfos.size()) {
                                break;
                            }
                            MonthCardInfo monthCardInfo = monthCardInfos.get(i);
                            if (monthCardInfo != null && monthCardServiceId.equals(monthCardInfo.getServiceId())) {
                                found = true;
                                monthCardAdapter.setSelectedPosition(i);
                                binding.monthCardList.post(new ScrollToSelectedRunnable(this, i));
                                bindSelectedMonthCard(i);
                                break;
                            }
                            i++;
                        }
                        // A missing id falls back to position 0, so selectedMonthCard is always
                        // set before its status is read below.
                        if (!found) {
                            monthCardAdapter.setSelectedPosition(0);
                            bindSelectedMonthCard(0);
                        }
                    } else {
                        monthCardAdapter.setSelectedPosition(0);
                        bindSelectedMonthCard(0);
                    }

                    // The button label comes from the card's own status until queryPrice replaces
                    // it.
                    updateBuyButton(selectedMonthCard.getStatus());

                    // A plate of at least 7 characters is treated as known: the input is filled
                    // with it and its bought service is looked up, which ends in a price query.
                    // Shorter or empty plates get the card's list price and today's date range.
                    if (CommonUtils.isNotEmpty(carNumber) && carNumber.length() >= 7) {
                        updatePlateColorIcon(plateColor);
                        carNumInput.setHistoryCar(carNumber);
                        setTotalAmount(selectedMonthCard.getPrice());
                        loadBoughtService(true);
                        return;
                    }

                    // With no plate, the colour is cleared and the progress dialog closed here,
                    // because no further request follows.
                    plateColor = 0;
                    updatePlateColorIcon(0);
                    AppUtils.dismissProgressDialog();
                    setTotalAmount(selectedMonthCard.getPrice());
                    // The latest start is now plus the card's advance days. Field 5 is
                    // Calendar.DATE, the day-of-month field. With 7 advance days the range is
                    // today's midnight up to the same clock time seven days later.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(System.currentTimeMillis()));
                    calendar.add(5, selectedMonthCard.getAdvanceDays());
                    long currentDayMillis = currentDayMillis();
                    setTimeRange(currentDayMillis, calendar.getTimeInMillis(), currentDayMillis);
                }
            }
        }
    }

    /**
     * Fills the detail texts for the card at position. It does nothing when the list is empty, and
     * it leaves selectedMonthCard unchanged in that case.
     */
    public final void bindSelectedMonthCard(int position) {
        if (CommonUtils.hasItems(monthCardInfos)) {
            selectedMonthCard = monthCardInfos.get(position);
            // Duration is shown as number plus formatted unit. For example, a duration of 3 with
            // gift 1 reads as 3, the unit, then the gift note with 1 and its unit.
            int giftTimes = selectedMonthCard.getDuration();
            String unit = selectedMonthCard.getDurationUnit();
            if (CommonUtils.isNotEmpty(unit)) {
                unit = PriceFormatter.formatUnit(unit);
            }
            // The gift note is added only for a positive gift duration; 0 or less shows the plain
            // duration.
            int giftCount = selectedMonthCard.getGiftDuration();
            if (giftCount > 0) {
                String giftUnit = PriceFormatter.formatUnit(selectedMonthCard.getGiftUnit());
                binding.durationText.setText(giftTimes + unit + "（赠送：" + giftCount + giftUnit + "）");
            } else {
                binding.durationText.setText(giftTimes + unit);
            }

            // Free hours and fixed hours each hide their row and clear the text when empty, so
            // nothing from the previously selected card remains.
            if (CommonUtils.isNotEmpty(selectedMonthCard.getFreeHours())) {
                binding.freeTimeLayout.setVisibility(View.VISIBLE);
                binding.freeTimeText.setText(selectedMonthCard.getFreeHours() + "小时");
            } else {
                binding.freeTimeLayout.setVisibility(View.GONE);
                binding.freeTimeText.setText("");
            }

            if (CommonUtils.isNotEmpty(selectedMonthCard.getFixedHours())) {
                binding.fixedTimeLayout.setVisibility(View.VISIBLE);
                // The fixed-hours suffix depends on the period: "day" gives per day, "month" gives
                // per month, and anything else gives hours with no period.
                if ("day".equals(selectedMonthCard.getFixedHoursPeriod())) {
                    binding.fixedTimeText.setText(selectedMonthCard.getFixedHours() + "小时/天");
                } else if ("month".equals(selectedMonthCard.getFixedHoursPeriod())) {
                    binding.fixedTimeText.setText(selectedMonthCard.getFixedHours() + "小时/月");
                } else {
                    binding.fixedTimeText.setText(selectedMonthCard.getFixedHours() + "小时");
                }
            } else {
                binding.fixedTimeLayout.setVisibility(View.GONE);
                binding.fixedTimeText.setText("");
            }

            // Builds one line per time entry: days (if any), two spaces, then start-end. The dash
            // appears only when both times are non-empty. Example: days "Mon-Fri", 08:00 and 18:00
            // give "Mon-Fri  08:00-18:00".
            List<ParkingTime> timeList = selectedMonthCard.getParkingTimes();
            StringBuilder timeString = new StringBuilder();
            if (CommonUtils.hasItems(timeList)) {
                for (int i = 0; i < timeList.size(); i++) {
                    ParkingTime parkingTime = timeList.get(i);
                    if (parkingTime != null) {
                        if (CommonUtils.isNotEmpty(parkingTime.getDays())) {
                            timeString.append(parkingTime.getDays());
                            timeString.append("  ");
                        }
                        // Start and end are appended even when they are empty; only the dash
                        // depends on both being set.
                        timeString.append(parkingTime.getStartTime());
                        if (CommonUtils.isNotEmpty(parkingTime.getStartTime())
                                && CommonUtils.isNotEmpty(parkingTime.getEndTime())) {
                            timeString.append("-");
                        }
                        timeString.append(parkingTime.getEndTime());
                        // No newline is added after the last entry.
                        if (i != timeList.size() - 1) {
                            timeString.append("\n");
                        }
                    }
                }
                binding.parkingTimeText.setText(timeString.toString());
            }

            // The fixed-mode row is shown only for the mode value "fixed_mode".
            if ("fixed_mode".equals(selectedMonthCard.getMode())) {
                binding.fixedModeLayout.setVisibility(View.VISIBLE);
            } else {
                binding.fixedModeLayout.setVisibility(View.GONE);
            }

            if (CommonUtils.isNotEmpty(selectedMonthCard.getRemark())) {
                binding.remarkLayout.setVisibility(View.VISIBLE);
                binding.remarkText.setText(selectedMonthCard.getRemark());
            } else {
                binding.remarkLayout.setVisibility(View.GONE);
                binding.remarkText.setText("");
            }
        }
    }

    /**
     * Looks up the plate's existing service for this lot and uses its end time to set the
     * start-date range, then queries the price. With no cards or no selected card it only closes
     * the progress dialog.
     */
    public final void loadBoughtService(boolean needParkingColor) {
        if (CommonUtils.hasItems(monthCardInfos) && selectedMonthCard != null) {
            if (!AppUtils.isProgressDialogShowing()) {
                AppUtils.showProgressDialog(this,
                        getResources().getString(R.string.pleawse_wait),
                        getResources().getString(R.string.data_downloading), false, null);
            }
            // The colour is sent only when needParkingColor is true; otherwise null is passed. The
            // last two arguments are passed as given.
            orderRepository.getBoughtServices(parkingDetail.getParkId(), carNumber,
                    ((needParkingColor) ? String.valueOf(plateColor) : null),
                    false,
                    "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<List<BoughtService>>>() {
                @Override
                public void accept(Response<List<BoughtService>> boughtServiceApiResponse) throws Exception {
                    // Only the first entry of the response body is used.
                    if (boughtServiceApiResponse.isSuccessful()) {
                        BoughtService service;
                        long endLong,
                                startLong;
                        Calendar instance = Calendar.getInstance();
                        // An entry that is null, or has an end time of 0 or below, is treated the
                        // same as no service: the range starts today and runs for the card's
                        // advance days, and no bought tip is shown.
                        if (CommonUtils.hasItems(boughtServiceApiResponse.body())) {
                            service = boughtServiceApiResponse.body().get(0);
                            if (service == null || service.getEndTime() <= 0.0) {
                                binding.boughtTipText.setVisibility(View.GONE);
                                instance.setTime(new Date(System.currentTimeMillis()));
                                instance.add(5, selectedMonthCard.getAdvanceDays());
                                startLong = currentDayMillis();
                                setTimeRange(startLong, instance.getTimeInMillis(), startLong);
                                binding.boughtTipText.setVisibility(View.GONE);
                                queryPrice(String.valueOf(startTime / 1000), carNumber, String.valueOf(plateColor));
                            } else {
                                // Three day values drive the choice: endLong is today's midnight,
                                // endMillis is today plus advanceDays, and startLong is midnight
                                // of the day after the existing service ends.
                                long endMillis;
                                endLong = currentDayMillis();
                                instance.setTime(new Date(endLong));
                                instance.add(5, selectedMonthCard.getAdvanceDays());
                                endMillis = instance.getTimeInMillis();
                                // The service end time is in seconds. It goes through
                                // BigDecimal.toPlainString so that a double such as 2000.0 is read
                                // as whole seconds and then multiplied by 1000.
                                BigDecimal bigDecimal = new BigDecimal(service.getEndTime());
                                instance.setTime(new Date(Long.parseLong(bigDecimal.toPlainString()) * 1000));
                                instance.add(Calendar.DAY_OF_MONTH, 1);//加一天
                                // One day is added and the time is cut to midnight. A service
                                // ending at any hour on day D makes the new service start at
                                // midnight of day D+1.
                                startLong = new SimpleDateFormat("yyyy-MM-dd").parse(
                                        CommonUtils.formatDate(instance.getTimeInMillis()), new ParsePosition(0)).getTime();
                                // When the next free day falls within today..today+advanceDays, it
                                // becomes both the earliest and the default start. Example: 7
                                // advance days and a service ending tomorrow give a start on day
                                // 2.
                                if (startLong >= endLong && startLong <= endMillis) {
                                    instance.setTime(new Date((long) service.getEndTime() * 1000L));
                                    instance.add(Calendar.DAY_OF_MONTH, 1);
                                    setTimeRange(startLong, endMillis, startLong);
                                } else {
                                    // A next free day later than today+advanceDays cannot be
                                    // bought yet. The tip and a dialog offering to wait or change
                                    // car are shown, with no price query; the change-car and
                                    // cancel listeners decide what follows.
                                    if (startLong >= endLong) {
                                        binding.boughtTipText.setVisibility(View.VISIBLE);
                                        binding.boughtTipText.setText(Html.fromHtml("<font color=\"#FF514A\">*</font>" + "此车已购买服务至" +
                                                CommonUtils.formatDate((long) service.getEndTime() * 1000L)));
                                        instance.setTime(new Date(endLong));
                                        instance.add(Calendar.DAY_OF_MONTH, selectedMonthCard.getAdvanceDays());
                                        setTimeRange(endLong, instance.getTimeInMillis(), endLong);

                                        // The progress dialog is closed here because this branch
                                        // returns before queryPrice, which would otherwise close
                                        // it.
                                        AppUtils.dismissProgressDialog();
                                        Dialog agreementOverTimeDialog = new AgreementOverTimeDialog(MonthCardServiceDetailActivity.this, R.style.Dialog,
                                                "该服务只允许提前"
                                                        + selectedMonthCard.getAdvanceDays()
                                                        + "天购买，之前购买服务结束时间已超过限制。", "等等再买", "换一辆购买",
                                                new ChangeCarConfirmListener(MonthCardServiceDetailActivity.this), new ChangeCarCancelListener(MonthCardServiceDetailActivity.this)
                                        );
                                        agreementOverTimeDialog.setCancelable(false);
                                        agreementOverTimeDialog.setCanceledOnTouchOutside(false);
                                        agreementOverTimeDialog.show();
                                        return;
                                    }
                                    // A service that ended before today leaves the range starting
                                    // today, exactly as with no service.
                                    instance.setTime(new Date(endLong));
                                    instance.add(Calendar.DAY_OF_MONTH, selectedMonthCard.getAdvanceDays());
                                    setTimeRange(endLong, instance.getTimeInMillis(), endLong);
                                }
                                // Both date branches that reach this point query the price for the
                                // chosen start, and show the tip with the existing service end
                                // date.
                                queryPrice(String.valueOf(startTime / 1000), carNumber, String.valueOf(plateColor));
                                binding.boughtTipText.setVisibility(View.VISIBLE);
                                binding.boughtTipText.setText(Html.fromHtml("<font color=\"#FF514A\">*</font>" + "此车已购买服务至" +
                                        CommonUtils.formatDate((long) service.getEndTime() * 1000L)));
                            }
                        } else {
                            //指定车辆没购买过月卡，购买服务的开始时间就是当前时间
                            endLong = currentDayMillis();
                            binding.boughtTipText.setText("");
                            instance.setTime(new Date(endLong));
                            instance.add(5, selectedMonthCard.getAdvanceDays());
                            binding.boughtTipText.setVisibility(View.GONE);
                            //重新设置时间区间
                            setTimeRange(endLong, instance.getTimeInMillis(), endLong);
                            queryPrice(String.valueOf(startTime / 1000), carNumber, String.valueOf(plateColor));
                        }
                    } else {
                        // On an error response the price and dates go back to the card defaults.
                        // The server's error body is parsed into the toast; if reading it fails,
                        // only the stack trace is printed.
                        resetPrice();

                        AppUtils.dismissProgressDialog();
                        try {
                            CommonUtils.showToast(MonthCardServiceDetailActivity.this, CommonUtils
                                    .parseErrorMessage(boughtServiceApiResponse.code(), boughtServiceApiResponse.errorBody().string(), null));
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                // A network or parsing failure resets the price, closes the dialog and shows the
                // error text from CommonUtils.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    resetPrice();
                    AppUtils.dismissProgressDialog();
                    CommonUtils.showToast(MonthCardServiceDetailActivity.this, CommonUtils
                            .getErrorMessage(throwable));
                }
            });
        } else {
            // No request is made without cards, so the dialog is only closed.
            AppUtils.dismissProgressDialog();
        }
    }

    /**
     * Asks the server for the card's price and end time for the given start. The second argument
     * is sent as car_id and the third as plate_color. Without a selected card or parking detail,
     * it only closes the progress dialog.
     */
    public final void queryPrice(String startTime, String city, String date) {
        if (selectedMonthCard != null && parkingDetail != null) {
            String parkId = parkingDetail.getParkId();
            String serviceId = selectedMonthCard.getServiceId();
            // Empty arguments are left out of the map, so the server gets only the parameters that
            // are set.
            HashMap<String, String> params = new HashMap<>();
            if (CommonUtils.isNotEmpty(startTime)) {
                params.put("start_time", startTime);
            }
            if (CommonUtils.isNotEmpty(city)) {
                params.put("car_id", city);
            }
            if (CommonUtils.isNotEmpty(date)) {
                params.put("plate_color", date);
            }
            // The request runs on the io scheduler and its result comes back on the main thread,
            // where the views are updated.
            AppUtils.getApiClient().create(ParkListApi.class).queryPrice(parkId, serviceId, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PriceInfo>>() {
                @Override
                public void accept(Response<PriceInfo> priceInfoApiResponse) throws Exception {
                    // The dialog is closed before the result is checked, so every branch below
                    // leaves it closed.
                    AppUtils.dismissProgressDialog();
                    if (priceInfoApiResponse.isSuccessful()) {
                        PriceInfo priceInfo = priceInfoApiResponse.body();
                        if (priceInfo != null) {
                            // Status 10000 fills end time, total and discount, and enables the
                            // button only if an end time came back. 10001 and every other code set
                            // their label, disable the button and clear endTime.
                            if (priceInfo.getStatus() == 10000) {
                                // The end time is in seconds and is shown one second earlier. For
                                // example, 2000 s becomes 1,999,000 ms, so a period reaching
                                // midnight shows the last second of the previous day.
                                if (priceInfo.getEndTime() > 0) {
                                    binding.endTimeText.setVisibility(View.VISIBLE);
                                    BigDecimal bigDecimal = new BigDecimal(priceInfo.getEndTime());
                                    String timeString = bigDecimal.toPlainString();

                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(new Date(Long.parseLong(timeString) * 1000));
                                    calendar.add(Calendar.SECOND, -1);
                                    endTime = calendar.getTimeInMillis();
                                    binding.endTimeText.setText(CommonUtils.formatDate(calendar.getTimeInMillis()));
                                } else {
                                    endTime = 0;
                                    binding.endTimeText.setText("");
                                    binding.endTimeText.setVisibility(View.GONE);
                                }

                                setTotalAmount(priceInfo.getPrice());

                                // The discount is the gap between original and actual price
                                // divided by 100. For example, 20000 and 15000 give 50.0, shown as
                                // the formatted text of "50.0".
                                double discount =  (priceInfo.getOriginalPrice() - priceInfo.getPrice()) / 100;
                                if (discount > 0) {
                                    // Double.toString keeps the short decimal text, so the
                                    // formatter gets "50.0" and not the long binary expansion the
                                    // double constructor would produce.
                                    BigDecimal bigDecimal = new BigDecimal(Double.toString(discount));
                                    String discountText = "（已优惠<font color=\"#FF514A\">¥" + PriceFormatter.formatPrice(bigDecimal.toString()) + "</font>）";
                                    binding.discountText.setVisibility(View.VISIBLE);
                                    binding.discountText.setText(Html.fromHtml(discountText));
                                } else {
                                    binding.discountText.setVisibility(View.GONE);
                                }

                                // With a good status the label is always the order label. An end
                                // time of 0 or less still leaves the button disabled, because
                                // there is no period to buy.
                                binding.buyButton.setText("去下单");
                                if (priceInfo.getEndTime() > 0) {
                                    binding.buyButton.setEnabled(true);
                                    return;
                                } else {
                                    binding.buyButton.setEnabled(false);
                                    return;
                                }
                            } else if (priceInfo.getStatus() == 10001) {
                                endTime = 0;
                                binding.buyButton.setText("已售空");
                                binding.buyButton.setEnabled(false);
                                return;
                            } else {
                                endTime = 0;
                                binding.buyButton.setText("已下架");
                                binding.buyButton.setEnabled(false);
                                return;
                            }
                        }
                        // A successful response with no body clears endTime and shows a toast, but
                        // leaves the button in its current state.
                        endTime = 0;
                        CommonUtils.showToast(MonthCardServiceDetailActivity.this, "产品价格获取失败");
                        return;
                    }
                    // An HTTP error resets the price and dates to the card defaults and shows the
                    // parsed server error.
                    endTime = 0;
                    resetPrice();

                    AppUtils.dismissProgressDialog();
                    try {
                        CommonUtils.showToast(MonthCardServiceDetailActivity.this, CommonUtils
                                .parseErrorMessage(priceInfoApiResponse.code(), priceInfoApiResponse.errorBody().string(), null));
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
            }, new Consumer<Throwable>() {
                // A failed request clears endTime as well, so an order can never carry an end time
                // from an earlier price.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    resetPrice();

                    AppUtils.dismissProgressDialog();
                    endTime = 0;
                    CommonUtils.showToast(MonthCardServiceDetailActivity.this, CommonUtils
                            .getErrorMessage(throwable));
                }
            });
            return;
        }
        // Reached only when no request was sent, so the dialog opened by the caller still gets
        // closed.
        AppUtils.dismissProgressDialog();
    }

    /**
     * Puts the screen back to the selected card's defaults: list price, no tip or discount, a
     * range from today to today plus advance days, an empty end time and a disabled button. With
     * no selected card it does nothing.
     */
    public final void resetPrice() {
        if (selectedMonthCard != null) {
            // The list price is shown again, so an earlier discounted price no longer appears as
            // the total.
            setTotalAmount(selectedMonthCard.getPrice());
            binding.boughtTipText.setVisibility(View.GONE);
            binding.discountText.setText("");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            calendar.add(Calendar.DAY_OF_MONTH, selectedMonthCard.getAdvanceDays());
            long start = currentDayMillis();
            setTimeRange(start, calendar.getTimeInMillis(), start);
            binding.buyButton.setText("去下单");
            // The button stays disabled until a later queryPrice succeeds with an end time.
            binding.buyButton.setEnabled(false);
            binding.endTimeText.setText("");
        }
    }

    /**
     * Stores the raw amount for the order Intent and shows it divided by 100 with a ¥ sign.
     * Example: 15000 becomes "150.0" before PriceFormatter formats it.
     */
    public final void setTotalAmount(double value) {
        totalAmount = value;
        binding.totalAmountText.setVisibility(View.VISIBLE);
        // Double.toString of the quotient gives short decimal text, so PriceFormatter does not
        // receive binary rounding noise.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(value / 100));
        String valueText = "¥" + PriceFormatter.formatPrice(bigDecimal.toString());
        binding.totalAmountText.setText(valueText);
    }

}
