/*
 * Drives the self-service payment screen, where the user enters a plate on a custom plate keyboard
 * or picks one from loaded cars, and a query then looks up what that plate owes. On create it
 * wires the keyboard and the input view together, starts an asynchronous load of the user's cars
 * and builds the car list dialog. plateColor is shared state: choosing a known car sets it, while
 * any key press or delete resets it to -1 so the color is worked out again from the plate text.
 * Network calls run on the io scheduler and deliver results to handler objects on the main thread.
 */
package com.zaltelin.ui.apollo.selfpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.Car;

import core.payment.common.support.util.CommonUtils;
import core.biz.data.remote.api.ArrearageApi;
import core.sdk.api.service.car.ArrearageService;
import core.common.api.service.car.PlateColorApi;
import common.biz.core.session.city.AppSession;
import app.parking.databinding.SelfHelpPaymentBinding;
import core.parking.helper.LocationHelper;
import app.parking.ui.apollo.selfpay.CarsLoadFailureHandler;
import app.parking.ui.apollo.selfpay.CarsLoadSuccessHandler;
import app.parking.ui.apollo.selfpay.ExitInfoFailureHandler;
import app.parking.ui.apollo.selfpay.ExitInfoSuccessHandler;
import app.parking.ui.apollo.selfpay.KeyboardShowRunnable;
import app.parking.ui.apollo.selfpay.PlateColorFailureHandler;
import app.parking.ui.apollo.selfpay.PlateColorSuccessHandler;
import app.parking.ui.apollo.selfpay.QueryCarFailureHandler;
import app.parking.ui.apollo.selfpay.QueryCarSuccessHandler;
import app.parking.ui.apollo.selfpay.SelfPayClickListener;
import app.parking.ui.dialog.car.CarListDialog;
import app.parking.ui.widget.CarInputView;
import core.parking.ui.plate.KeyboardView2;
import core.app.util.AppUtils;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自助缴费
 */
public class SelfHelpPaymentActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public SelfHelpPaymentBinding binding;
    public CarInputView carInputView;
    public KeyboardView2 plateKeyboardView;
    public ArrearageService paymentRepository;

    /**
     * True until the cars list has been pushed into the dialog on its first opening.
     */
    public boolean carListPending = true;
    public CarListDialog carListDialog;
    public ArrayList<Car> cars;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (SelfHelpPaymentBinding) DataBindingUtil.setContentView(this, R.layout.selfhelp_payment_layout);
        paymentRepository = new ArrearageService();

        plateKeyboardView = new KeyboardView2(this);
        plateKeyboardView.setKeyboardListener(keyboardListener);
        binding.keyboardContainer.addView(plateKeyboardView);

        carInputView = new CarInputView(this, queryListener, true);
        carInputView.setTipText("请输入要缴费的车牌或");
        carInputView.setBtnText("查询");
        carInputView.setNewEnergyVisible(false);
        carInputView.setHistoryVisible(true);
        binding.inputContainer.addView(carInputView);

        binding.titleBar.titleText.setText("自助缴费");
        binding.titleBar.backView.setOnClickListener(new SelfPayClickListener(this));

        // Deferred with post so the keyboard is shown on the UI thread after onCreate has
        // returned.
        plateKeyboardView.post(new KeyboardShowRunnable(this));

        // Loads the user's cars in the background; success and failure are handled on the main
        // thread by handlers that receive this activity.
        paymentRepository.loadCars(null, true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CarsLoadSuccessHandler(this), new CarsLoadFailureHandler(this));

        // cars is not assigned in this method, so the dialog may be built before any cars exist;
        // carListPending defers filling the list until the dialog is first opened.
        carListDialog = new CarListDialog(this, carListDialogListener, R.style.DeleteDialog, cars);
        carListDialog.itemClickListener = new CarListDialog.CarListItemClickListener() {
            @Override
            public void onItemClick(Car car) {
                // Picking a car copies its plate color into plateColor, fills the input with its
                // id and shows the character keyboard at the position after the id, so a
                // 7-character id gives position 8.
                String carId = car.getCarId();
                int plateColor = car.getPlateColor();
                SelfHelpPaymentActivity.this.plateColor = plateColor;
                carInputView.setHistoryCar(carId);
                plateKeyboardView.showCharKeyboard(carId.length() + 1, false);
            }
        };
    }

    public CarListDialog.CarListDialogListener carListDialogListener = new CarListDialog.CarListDialogListener() {
        @Override
        public void onCarDeleted(String carId) {

        }
    };

    /**
     * -1 means no known color; a value of 0 or more is sent with the query as is, instead of being
     * derived from the plate.
     */
    public int plateColor = -1;
    public CarInputView.CarInputQueryListener queryListener = new CarInputView.CarInputQueryListener() {
        @Override
        public void onInputStart() {
        }

        @Override
        public void onQuery(String input) {
            // Input is upper-cased and trimmed, and anything shorter than 7 characters (a
            // 5-character entry, for example) or failing isValidPlate is rejected with the same
            // toast.
            String carIdStr = input.toUpperCase().trim();
            if ("".equals(carIdStr) || carIdStr.length() < 7) {
                CommonUtils.showToast(SelfHelpPaymentActivity.this, getResources().getString(R.string.input_right_plate_number));
                return;
            }

            if (!LocationHelper.isValidPlate(carIdStr)) {
                CommonUtils.showToast(SelfHelpPaymentActivity.this, getResources().getString(R.string.input_right_plate_number));
                return;
            }

            // With no known color, the color is derived from the plate text. Color 2 without a
            // trailing 学, or color 1, first fetches car details with car_id and the city code when
            // each is non-empty; any other color goes straight to queryExitInfo.
            if (plateColor < 0) {
                final int bluePlate = 2;
                int color = LocationHelper.getPlateColor(carIdStr);
                if ((bluePlate == color && !carIdStr.endsWith("学")) || (1 == color)) {
                    // 查询车辆详情
                    AppUtils.showLoadingDialog(SelfHelpPaymentActivity.this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
                    String city = AppSession.getInstance().city.code;
                    Retrofit retrofit = AppUtils.getRetrofit();
                    HashMap<String, String> params = new HashMap<>();
                    if (CommonUtils.isNotEmpty(carIdStr)) {
                        params.put("car_id", carIdStr);
                    }
                    if (CommonUtils.isNotEmpty(city)) {
                        params.put("city", city);
                    }
                    retrofit.create(ArrearageApi.class).queryCarInfo(params)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new QueryCarSuccessHandler(SelfHelpPaymentActivity.this, carIdStr),
                                    new QueryCarFailureHandler(SelfHelpPaymentActivity.this));
                } else {
                    queryExitInfo(SelfHelpPaymentActivity.this, input, color);
                }
            } else {
                // A color taken from a picked car skips the detail lookup.
                queryExitInfo(SelfHelpPaymentActivity.this, carIdStr, plateColor);
            }
        }

        @Override
        public void onCarSelected(Car car, int plateType) {
            plateColor = car.getPlateColor();
            plateKeyboardView.showCharKeyboard(plateType, false);
        }

        @Override
        public void onKeyboardSwitch(int retained, boolean isHide) {
            // retained 1 gets the province keyboard and any other value gets the character
            // keyboard, with isHide passed through to either.
            if (1 == retained)
                plateKeyboardView.showProvinceKeyboard(retained, isHide);
            else
                plateKeyboardView.showCharKeyboard(retained, isHide);
        }

        @Override
        public void onClearClick() {
            carInputView.clearInput();
        }

        @Override
        public void onHistoryClick() {
            plateKeyboardView.hideKeyboard();
            // With no loaded cars a toast is shown and the dialog stays closed.
            if (!CommonUtils.hasItems(cars)) {
                CommonUtils.showToast(SelfHelpPaymentActivity.this, "暂无车辆");
                return;
            }
            carListDialog.show();
            if (carListPending) {
                carListDialog.cars = cars;
                carListDialog.refreshList();
                carListPending = false;
            }
            // Anchors the dialog to the bottom of the screen each time it opens.
            carListDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    };

    //键盘事件监听
    public KeyboardView2.PlateKeyboardListener keyboardListener = new KeyboardView2.PlateKeyboardListener() {
        @Override
        public void onKeyInput(String codeStr, int codeIndex) {
            carInputView.inputCode(codeStr, codeIndex);
            // Editing the plate makes a color taken from a picked car stale, so it is cleared.
            plateColor = -1;
        }

        @Override
        public void onKeyDelete(int passvalue) {
            carInputView.deleteCode(passvalue);
            plateColor = -1;
        }
    };

    //更新车牌颜色
    public static void updatePlateColor(SelfHelpPaymentActivity activity, String carIdStr, int plateColor) {
        // Sends car_id and plate_color to the plate color API; success and failure go to handlers
        // bound to the given activity.
        Retrofit retrofit = AppUtils.getRetrofit();
        HashMap<String, String> params = new HashMap<>(2);
        params.put("car_id", carIdStr);
        params.put("plate_color", String.valueOf(plateColor));
        retrofit.create(PlateColorApi.class).updatePlateColor(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PlateColorSuccessHandler(activity), new PlateColorFailureHandler(activity));
    }

    public static void queryExitInfo(final SelfHelpPaymentActivity activity, final String carIdStr, final int color) {
        // car_ids joins plate and color with a hyphen, so a plate P with color 2 becomes "P-2".
        String carIds = carIdStr + "-" + color;
        String city = AppSession.getInstance().city.code;
        Retrofit retrofit = AppUtils.getRetrofit();
        HashMap<String, String> params = new HashMap<>(4);
        params.put("car_ids", carIds);
        params.put("exit_section", "inf,");
        // The checked string is a non-empty literal, so page_limit is always 1; parameter_type is
        // 2, and city is added only when non-empty.
        if (!TextUtils.isEmpty("1")) {
            params.put("page_limit", "1");
        }
        params.put("parameter_type", String.valueOf(2));
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        // Plate and color are handed to the success handler along with the activity.
        retrofit.create(ArrearageApi.class).queryParkingRecords(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ExitInfoSuccessHandler(activity, carIdStr, color),
                        new ExitInfoFailureHandler(activity));
    }
}
