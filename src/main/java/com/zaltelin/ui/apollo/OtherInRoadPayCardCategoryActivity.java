/*
 * Lets the user choose a road-parking pay card amount for a plate and then go on to order
 * submission, with an arrearage check in between. When the intent carries a plate number, the
 * screen runs in recharge mode: the plate is fixed and only the pay cards are loaded. Otherwise it
 * loads both the pay cards and the user's cars, and shows a plate input with a custom keyboard.
 * The pendingLoads counter and countDownLoading dismiss the loading indicator once the initial
 * requests finish. A buy tap validates the plate and the chosen card, then queries arrearage
 * records; any hit opens a confirmation dialog, otherwise openSubmitOrder passes the card, plate,
 * colour and city on.
 */
package com.zaltelin.ui.apollo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zaltelin.R;
import com.zaltelin.ui.CarInfoActivity;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.Car;
import com.rallenex.biz_apollo.bo.ParkingPayCard;

import core.biz.common.base.util.CommonUtils;
import core.sdk.auth.model.config.AppConfig;
import core.biz.data.remote.api.ArrearageApi;
import core.sdk.api.service.car.ArrearageService;
import core.base.parking.api.card.PayCardService;
import common.biz.core.session.city.AppSession;
import app.parking.databinding.ActivityOtherInRoadPayCardCategoryBinding;
import core.parking.helper.LocationHelper;
import core.parking.ui.adapter.PayCardAdapter;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.ui.dialog.common.CarListDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.parking.ui.dialog.common.PlateColorDialog;
import core.parking.ui.listener.ArrearageCancelCallback;
import core.parking.ui.listener.ArrearageConfirmCallback;
import core.parking.ui.listener.CarListCallback;
import core.parking.ui.listener.CarListErrorCallback;
import core.parking.ui.listener.CarSelectCallback;
import core.parking.ui.listener.CarSelectDismissCallback;
import core.parking.ui.listener.ChooseCarClickListener;
import core.parking.ui.listener.KeyboardListener;
import core.parking.ui.listener.KeyboardTouchListener;
import core.parking.ui.listener.PayCardSelectCallback;
import core.parking.ui.widget.CarInputView;
import core.parking.ui.widget.KeyboardView2;
import core.parking.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class OtherInRoadPayCardCategoryActivity extends BaseActivity {
    /**
     * Position in the loaded pay card list that is preselected when nothing else picks a card.
     */
    public static final int INITIAL_INDEX = 0;
    public String carNum;
    /**
     * -1 marks an unknown colour; it is the intent default and is also set after invalid plate
     * input, and only values above zero show a colour icon.
     */
    public int plateColor;
    public String cityCode;
    public PayCardService payCardService;
    public ArrearageService arrearageService;
    public ActivityOtherInRoadPayCardCategoryBinding binding;
    public ArrayList<Car> cars;
    public List<ParkingPayCard> parkingPayCards;
    public PayCardAdapter payCardAdapter;
    public ParkingPayCard selectedPayCard;
    public CarInputView carNumView;
    public KeyboardView2 keyboardView;
    public int userType;

    /**
     * Count of initial loads still outstanding. onCreate resets it to 1 or 2 by mode, and
     * countDownLoading parks it at -1 once it reaches zero so later callbacks are ignored.
     */
    public AtomicInteger pendingLoads = new AtomicInteger(2);
    /**
     * When true, finishing plate input also resolves the plate colour; both colour outcomes in
     * resolvePlateColor clear it again.
     */
    public boolean pendingPlateCheck = false;
    /**
     * Makes the next car dialog opening hand it the current cars list and refresh it once.
     */
    public boolean carListNeedsRefresh = true;
    /**
     * Set in onCreate from whether the intent supplied a plate number; it changes the buy flow and
     * the arrearage dialog button label.
     */
    public boolean isRecharge = false;
    public CarListDialog carSelectDialog;

    /**
     * Receives events from the plate input view and drives the custom keyboard container in
     * response.
     */
    public CarInputView.CarInputQueryListener carNumCallback = new CarInputView.CarInputQueryListener() {

        @Override
        public void onTextChanged(String carNum) {

        }

        @Override
        public void onAddCar() {
            // Closes any open CarInfoActivity before starting a new one, so repeated taps do not
            // stack copies.
            finishActivitiesOfClasses(CarInfoActivity.class);
            startActivity(new Intent(OtherInRoadPayCardCategoryActivity.this, CarInfoActivity.class));
        }

        @Override
        public void onCarClick(Car car, int wholePlate) {

            // Reopens the keyboard at the plate position the user tapped.
            keyboardView.showKeyboardAt(wholePlate, false);
        }

        @Override
        public void onPayWaySelected(int wayType, boolean wePayReg) {
            // With wePayReg set, the keyboard container is made visible first so the keyboard
            // shown below can be seen.
            if (wePayReg) {
                if (binding.keyboardContainer.getVisibility() == View.GONE) {// 输入键盘不是展开状态，则展开键盘
                    binding.keyboardContainer.setVisibility(View.VISIBLE);
                }
            }
            // A way type of 1 goes through the first-position keyboard call; any other value is
            // used directly as the keyboard position.
            if (wayType == 1) {
                keyboardView.showFirstPositionKeyboard(wayType, wePayReg);
            } else {
                keyboardView.showKeyboardAt(wayType, wePayReg);
            }
        }

        @Override
        public void onInputFocus() {
            carNumView.refreshInputState();
        }

        @Override
        public void onInputBlur() {
            carNumView.refreshInputState();
        }
    };

    /**
     * Decrements only while the counter is positive. Example: starting at 2, the first finished
     * load leaves 1, the second reaches 0, which is replaced by -1 and dismisses the loading
     * indicator; any call after that sees -1 and does nothing.
     */
    public static void countDownLoading(OtherInRoadPayCardCategoryActivity activity) {
        if (activity.pendingLoads.get() > 0
                && activity.pendingLoads.decrementAndGet() == 0) {
            activity.pendingLoads.set(-1);
            AppUtils.dismissLoading();
        }
    }

    /**
     * Rejects a blank plate, one LocationHelper does not accept, or one shorter than 7 characters,
     * then requires a selected card before checking arrears.
     */
    public void onBuyClick(View view) {
        if(!CommonUtils.isNotBlank(carNum)||!LocationHelper.isValidPlate(carNum)||carNum.length()<7){
            CommonUtils.showToast(this,getResources().getString(R.string.input_right_plate_number));
            return;
        }
        if (selectedPayCard == null) {
            CommonUtils.showToast(this,"请选择金额");
            return;
        }
        // Recharge mode passes the intent's colour through as is. In purchase mode an unknown
        // colour (-1) only starts resolvePlateColor, which does not call checkArrearage itself, so
        // the order check waits for a later tap.
        if (isRecharge) {
            checkArrearage(carNum, plateColor);
        } else {
            int color = plateColor;
            if (color == -1) {
                resolvePlateColor();
            } else {
                checkArrearage(carNum, color);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_in_road_pay_card_category);
        userType = AppUtils.getUserType(this);
        payCardService = new PayCardService();
        arrearageService = new ArrearageService();
        // Whether carNum is present here chooses between recharge mode and purchase mode below.
        carNum = getIntent().getStringExtra("carNum");
        plateColor = getIntent().getIntExtra("plateColor", -1);
        cityCode = getIntent().getStringExtra("cityCode");

        binding.titleBar.leftView.setOnClickListener(new ChooseCarClickListener(this));

        if(CommonUtils.isNotBlank(carNum)){//己填车牌号
            // Only the pay card request runs in this mode, so a single countdown step finishes
            // loading.
            pendingLoads.set(1);
            loadPayCards();
            isRecharge = true;
            binding.titleBar.titleText.setText("充值");
            binding.plateInfoLayout.setVisibility(View.VISIBLE);
            binding.carInputLayout.setVisibility(View.GONE);
            String carID = carNum;
            // Inserts a separator after the first two characters for display, e.g. "XY12345"
            // becomes "XY · 12345"; shorter strings are shown unchanged.
            if(carID.length()>=2){
                carID = carID.substring(0,2)+" · "+carID.substring(2,carID.length());
            }
            binding.plateNumberText.setText(carID);
            binding.plateColorImage.setImageResource(LocationHelper.getPlateColorIcon(plateColor));
            // Also stores the colour in the field and shows or hides the input colour icon.
            setPlateColor(plateColor);
            binding.buyButton.setText("充值");
        }else {
            AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
            // The counter covers two requests here: the pay card list and the car list fetched on
            // the next lines.
            pendingLoads.set(2);
            loadPayCards();
            arrearageService.getCars(null, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CarListCallback(this),new CarListErrorCallback(this));
            isRecharge = false;

            binding.buyButton.setText("去下单");
            binding.titleBar.titleText.setText(AppSession.getInstance().getCity(cityCode).cityName+"路内支付卡");
            binding.plateInfoLayout.setVisibility(View.GONE);
            binding.carInputLayout.setVisibility(View.VISIBLE);
            // The dialog is built with whatever cars holds at this moment; onChooseCarClick hands
            // it the loaded list later through carListNeedsRefresh.
            carSelectDialog = new CarListDialog(this, new CarSelectCallback(this), R.style.DeleteDialog, cars);
            carSelectDialog.dismissCallback = new CarSelectDismissCallback(this);

            // The custom keyboard lives in keyboardContainer; touches on its root layout and key
            // events go to dedicated listener classes bound to this activity.
            keyboardView = new KeyboardView2(this);
            RelativeLayout rootLayout = keyboardView.findViewById(R.id.keybroad_root);
            rootLayout.setOnTouchListener(new KeyboardTouchListener(this));
            keyboardView.setKeyboardListener(new KeyboardListener(this));
            binding.keyboardContainer.addView(keyboardView);

            // The input view's own car list, add-car, title and colour parts are hidden; the
            // colour is shown through inputPlateColorImage instead.
            carNumView = new CarInputView(this, carNumCallback, false);
            carNumView.setCarListVisible(false);
            carNumView.setAddCarVisible(false);
            carNumView.setAddCarVisible(false);
            carNumView.setTitleVisible(false);
            carNumView.setColorVisible(false);
            binding.carInputContainer.addView(carNumView);
            carNumView.getLayoutParams();
        }


    }

    /**
     * Acts only while the keyboard is open: it hides the keyboard, copies the trimmed plate into
     * the field and validates it. Returning early when the keyboard is already hidden stops a
     * second call from repeating validation and dialogs.
     */
    public final void onCarNumInputDone() {
        if (binding.keyboardContainer.getVisibility() == View.VISIBLE) {
            binding.keyboardContainer.setVisibility(View.GONE);
        } else {
            return;
        }

        carNum = carNumView.getCarNum().trim();
        String carNum = carNumView.getCarNum();

        // Too short or empty input clears the colour to -1, so a stale colour cannot go with a new
        // plate.
        if (carNum == null || "".equals(carNum) || carNum.length() < 7) {
            setPlateColor(-1);
            AppUtils.showConfirmDialog(OtherInRoadPayCardCategoryActivity.this, null, getResources().getString(R.string.input_right_plate_number),
                    "确定", new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            AppUtils.dismissConfirmDialog();
                        }
                    });
            return;
        }

        // Same reset and message for a plate LocationHelper rejects.
        if (!LocationHelper.isValidPlate(carNum)) {
            setPlateColor(-1);
            AppUtils.showConfirmDialog(OtherInRoadPayCardCategoryActivity.this, null, getResources().getString(R.string.input_right_plate_number),
                    "确定", new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            AppUtils.dismissConfirmDialog();
                        }
                    });
            return;
        }

        // The colour is only resolved here when a resolution is pending.
        if (pendingPlateCheck) resolvePlateColor();
    }

    /**
     * Plate type 1, or type 2 when the plate does not end in "学", makes the user pick a colour in
     * a dialog that forces a selection; any other type is taken directly as the colour.
     */
    public final void resolvePlateColor() {
        int color = LocationHelper.getPlateType(carNum);
        if ((color == 2 && !carNum.endsWith("学")) || color == 1) {
            // show plate color.
            Dialog plateDialog = new PlateColorDialog(this, R.style.Dialog, new PlateColorDialog.PlateColorCallback() {
                @Override
                public void onColorSelected(int plateColor) {
                    // The chosen colour is stored and its icon shown, and the pending flag is
                    // cleared so later input does not reopen the dialog.
                    setPlateColor(plateColor);
                    pendingPlateCheck = false;
                }

                @Override
                public void onViewClick(View view) {

                }
            });
            ((PlateColorDialog) plateDialog).forceSelect = true;
            ((PlateColorDialog) plateDialog).carNum = carNum;
            plateDialog.show();

        } else {// else color none.
            // No choice is needed here, so the detected type is used as the colour right away.
            pendingPlateCheck = false;
            setPlateColor(color);
        }
    }

    /**
     * While the keyboard is open, this tap finishes plate input instead of opening the car list.
     */
    public void onChooseCarClick(View view) {
        if (binding.keyboardContainer.getVisibility() == View.VISIBLE) {
            onCarNumInputDone();
            return;
        }
        // An empty or absent car list shows a toast instead of the dialog.
        if (!CommonUtils.isNotEmpty(cars)) {
            CommonUtils.showToast(this,"暂无车辆");
            return;
        }
        carSelectDialog.show();
        // The list is handed to the dialog only on the first opening after it was flagged, which
        // avoids a refresh on every tap.
        if (carListNeedsRefresh) {
            ((CarListDialog) carSelectDialog).cars = cars;
            ((CarListDialog) carSelectDialog).refreshCars();
            carListNeedsRefresh = false;
        }
        // Gravity is set after show so the dialog sits at the bottom of the screen.
        carSelectDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Fetches pay cards for the current city and user on the io scheduler and handles the result
     * on the main thread. Success stores the list, toggles the list and empty views and preselects
     * a card; both success and failure count down the initial loading.
     */
    public void loadPayCards() {
        payCardService.getPayCards(cityCode, AppConfig.getInstance().userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object response) throws Exception {
                Response result = (Response) response;
                if (result.isSuccessful()) {
                    parkingPayCards = (List) result.body();
                    // A non-empty list shows the card grid; an empty or missing one shows the
                    // empty view instead.
                    if (CommonUtils.isNotEmpty(parkingPayCards)) {
                        binding.payCardLayout.setVisibility(View.VISIBLE);
                        binding.emptyView.setVisibility(View.GONE);
                        if(CommonUtils.isNotBlank(null)){
                            int index = INITIAL_INDEX;
                            if (parkingPayCards.size() > index) {
                                // no default option id is configured
                                String defaultOptionId = null;
                                defaultOptionId.equals(parkingPayCards.get(index).getOptionId());
                            }
                            if(selectedPayCard==null){//未选中的情况下，指定默认选择 首个
                                index = INITIAL_INDEX;
                                selectedPayCard = parkingPayCards.get(index);

                            }
                        }else
                        if (CommonUtils.isNotEmpty(parkingPayCards)) {
                            int index = INITIAL_INDEX;
                            selectedPayCard = parkingPayCards.get(index);
                        }
                    } else {
                        binding.payCardLayout.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                    // The adapter and its layout manager are created on the first successful load;
                    // later loads only notify the existing adapter.
                    if (payCardAdapter == null) {

                        payCardAdapter = new PayCardAdapter(parkingPayCards, 0);
                        payCardAdapter.selectCallback = new PayCardSelectCallback(OtherInRoadPayCardCategoryActivity.this);
                        binding.payCardList.setAdapter(payCardAdapter);
                        // Three columns laid out vertically (orientation 1), not reversed.
                        binding.payCardList.setLayoutManager(new GridLayoutManager(OtherInRoadPayCardCategoryActivity.this,3,1,false));
                    } else {
                        payCardAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Non-2xx responses turn the error body into a toast message; reading the body
                    // can throw IOException.
                    try {
                        CommonUtils.showToast(OtherInRoadPayCardCategoryActivity.this, CommonUtils.parseErrorMessage(result.code(), result.errorBody().string(), null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Counting down on both success and failure keeps the loading indicator from
                // staying up after a failed request.
                if (pendingLoads.get() > 0) countDownLoading(OtherInRoadPayCardCategoryActivity.this);
            }
        }, new Consumer() {
            @Override
            public void accept(Object error) throws Exception {
                Throwable throwable = (Throwable) error;
                CommonUtils.showToast(OtherInRoadPayCardCategoryActivity.this, CommonUtils.getErrorMessage(throwable));
                if (pendingLoads.get() > 0) countDownLoading(OtherInRoadPayCardCategoryActivity.this);
            }
        });
    }

    /**
     * Shows loading and asks for unpaid records of this plate. Example: plate "XY12345" with
     * colour 1 gives car_ids "XY12345-1", plus page_limit 1, status "1,3", parameter_type 2 and
     * the city when one is set.
     */
    public final void checkArrearage(final String carNum, int plateColor) {
        AppUtils.showLoading(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        String carIds = carNum + "-" + plateColor;
        String cityCode = OtherInRoadPayCardCategoryActivity.this.cityCode;
        ArrearageApi arrearageApi = AppUtils.getApiClient().create(ArrearageApi.class);
        String place = null;
        String ends = null;
        // place is null here, so this branch builds the query path every time.
        if (TextUtils.isEmpty(place)) {
            HashMap<String, String> params = new HashMap<>(4);
            params.put("car_ids", carIds);
            // One record is enough, since only whether any arrears exist matters.
            params.put("page_limit", "1");
            params.put("status", "1,3");
            params.put("parameter_type", String.valueOf(2));
            if (!TextUtils.isEmpty(cityCode)) {
                params.put("city", cityCode);
            }
            StringBuilder url = new StringBuilder("arrearage_records?");
            url.append(CommonUtils.buildQueryString(params));
            ends = url.toString();
        }
        arrearageApi.getArrearageRecords(ends).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object response) throws Exception {
                Response result = (Response) response;
                // Loading is dismissed before either outcome is handled, including error
                // responses.
                AppUtils.dismissLoading();
                if (result.isSuccessful()) {
                    List arrearages = (List) result.body();
                    // Any returned record routes through the confirmation dialog; an empty or null
                    // list goes straight to order submission.
                    if (CommonUtils.isNotEmpty(arrearages)) {
                        showArrearageDialog(carNum);
                    } else {
                        openSubmitOrder(OtherInRoadPayCardCategoryActivity.this);
                    }
                } else {
                    try {
                        CommonUtils.showToast(OtherInRoadPayCardCategoryActivity.this, CommonUtils.parseErrorMessage(result.code(), result.errorBody().string(), null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object error) throws Exception {
                Throwable throwable = (Throwable) error;
                AppUtils.dismissLoading();
                CommonUtils.showToast(OtherInRoadPayCardCategoryActivity.this, CommonUtils.getErrorMessage(throwable));
            }
        });
    }

    /**
     * Passes the selected card, plate, colour and city to InRoadPayCardSubmitOrderActivity; the
     * card is sent as an intent extra.
     */
    public static void openSubmitOrder(OtherInRoadPayCardCategoryActivity activity) {
        Intent intent = new Intent(activity, InRoadPayCardSubmitOrderActivity.class);
        intent.putExtra("curParkingPayCard", activity.selectedPayCard);
        intent.putExtra("carNum", activity.carNum);
        intent.putExtra("plateColor", activity.plateColor);
        intent.putExtra("cityCode", activity.cityCode);
        activity.startActivity(intent);
    }

    /**
     * Stores the colour and toggles its icon: values above zero show the matching icon, while 0 or
     * -1 hide it.
     */
    public final void setPlateColor(int plateColor) {
        this.plateColor = plateColor;
        if (plateColor > 0) {
            binding.inputPlateColorImage.setVisibility(View.VISIBLE);
            binding.inputPlateColorImage.setImageResource(LocationHelper.getPlateColorIcon(plateColor));
        } else {
            binding.inputPlateColorImage.setVisibility(View.GONE);
        }
    }

    /**
     * Tells the user about arrears on this plate and asks for confirmation. The confirm label
     * follows the mode, and the separate callback classes handle the two buttons.
     */
    public final void showArrearageDialog(final String carNum) {
        String content = "车牌号" + carNum + "\n路内泊位有欠费，充值部分会优先抵扣欠费请您确认是否购买";
        String title =isRecharge?"去充值":"去下单";
        Dialog dialog = new AgreementOverTimeDialog(this, R.style.Dialog, content, title,
                "再想想", new ArrearageConfirmCallback(OtherInRoadPayCardCategoryActivity.this),new ArrearageCancelCallback(OtherInRoadPayCardCategoryActivity.this));
        // Back presses and outside taps cannot close the dialog, so one of the two buttons must be
        // chosen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
