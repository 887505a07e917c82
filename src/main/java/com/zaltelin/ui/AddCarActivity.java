/*
 * Lets the user type a licence plate on a custom keyboard and add it to a car group. KeyboardView2
 * passes each keystroke to CarInputView, and CarInputView reports position changes back so the
 * keyboard shows the province layout at index 1 and the character layout everywhere else. On
 * submit the plate is upper-cased, trimmed, checked for length and format, its colour resolved,
 * sometimes through a dialog, and then posted through ArrearageService off the main thread. When
 * the intent carries no group id, the car list is loaded first behind a loading dialog, with the
 * result handlers kept in separate classes.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.Car;

import core.sdk.api.service.car.ArrearageService;
import core.payment.common.support.util.CommonUtils;
import app.parking.databinding.ActivityAddCarBinding;
import core.app.util.AppUtils;
import core.parking.ui.AddCarBackClickListener;
import core.parking.ui.AddCarErrorHandler;
import core.parking.ui.AddCarKeyboardInitTask;
import core.parking.ui.AddCarSuccessHandler;
import core.parking.ui.CarListErrorHandler;
import core.parking.ui.CarListLoadedHandler;
import core.parking.ui.dialog.plate.PlateColorDialog;
import core.parking.ui.plate.CarInputView;
import core.parking.ui.plate.KeyboardView2;
import core.parking.helper.LocationHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddCarActivity extends BaseActivity {

    public static final int defaultIndex = 0;
    public KeyboardView2 plateKeyboard;
    public ArrearageService carService;
    public String groupId;
    /**
     * Chooses where goBack returns: the select-list screen when true, a fresh car info screen
     * otherwise.
     */
    public boolean fromSelectList;

    public CarInputView plateInputView;

    /**
     * Keys of the form plate-colour already sent, for example "ABC1234-1"; an entry is added
     * before its request finishes, so a repeat tap cannot send the same plate and colour twice.
     */
    public final List<String> addedPlates = new ArrayList<>();

    public ActivityAddCarBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityAddCarBinding) DataBindingUtil.setContentView(AddCarActivity.this,R.layout.activity_add_car);
        carService = new ArrearageService();
        // May be null or empty; that case triggers the car-list load at the end of onCreate.
        groupId = getIntent().getStringExtra("groupID");
        fromSelectList = getIntent().getBooleanExtra("isFromSelectCarList",false);
        plateKeyboard = new KeyboardView2(this);
        plateKeyboard.setKeyboardListener(keyboardListener);
        mBinding.keyboardLayout.addView(plateKeyboard);
        plateInputView = new CarInputView(this, inputListener, true);
        plateInputView.setTipText("请输入要添加的车牌");
        plateInputView.setBtnText("添加");
        mBinding.inputLayout.addView(plateInputView);
        plateInputView.setHistoryVisible(false);
        plateInputView.setSelectVisible(false);

        mBinding.titleBar.titleText.setText("添加车牌号");
        mBinding.titleBar.backButton.setOnClickListener(new AddCarBackClickListener(this));
        // Queued with post so the keyboard set-up runs after onCreate returns and the view has
        // been attached.
        plateKeyboard.post(new AddCarKeyboardInitTask(this));


        // 没有 groupId 时加载车辆数据
        if(!CommonUtils.isNotEmpty(groupId)){
            AppUtils.showLoadingDialog(this, this.getResources().getString(R.string.pleawse_wait), this.getResources().getString(R.string.data_downloading), false, null);
            carService.getCarList().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CarListLoadedHandler(this),
                            new CarListErrorHandler(this));
        }
    }

    /**
     * Forwards each key and its plate position unchanged to the input view, which owns the typed
     * characters.
     */
    public KeyboardView2.PlateKeyboardListener keyboardListener = new KeyboardView2.PlateKeyboardListener() {
        @Override
        public void onKeyInput(String key, int index) {
            plateInputView.inputKey(key,index);
        }

        @Override
        public void onKeyDelete(int index) {
            plateInputView.deleteKey(index);
        }
    };

    public CarInputView.CarInputQueryListener inputListener = new CarInputView.CarInputQueryListener() {
        @Override
        public void onBack() {
            goBack();
        }

        @Override
        public void onSubmit(final String plate) {
            final String temPlate = plate.toUpperCase().trim();
            // Anything shorter than 7 characters after trimming is rejected, for example a
            // 5-character "ABC12" only shows the error toast.
            if ("".equals(temPlate) || temPlate.length() < 7) {
                CommonUtils.showToast(AddCarActivity.this,AddCarActivity.this.getResources().getString(R.string.input_right_plate_number));
            } else {
                if (LocationHelper.isValidPlate(temPlate)) {//车牌校验
                    // The colour type derived from the plate decides whether the user must confirm
                    // a colour.
                    int carColor = LocationHelper.getPlateColorType(temPlate);
                    // Type 1, or type 2 on a plate not ending in 学, asks for a colour; a type-2
                    // plate ending in 学 and any other type is sent at once with the derived type.
                    if ((carColor == 2 && !temPlate.endsWith("学")) || carColor == 1) {
                        PlateColorDialog dialog = new PlateColorDialog(AddCarActivity.this, R.style.Dialog, new PlateColorDialog.OnColorSelectListener() {
                            @Override
                            public void onCancel(View v) {
                            }

                            @Override
                            public void onColorSelected(int closeType) {
                                submitCar(AddCarActivity.this, temPlate, closeType);
                            }
                        });
                        // The plate is set on the dialog before show so the dialog has it when it
                        // is displayed.
                        dialog.plateNumber = temPlate;
                        dialog.show();
                    } else {
                        submitCar(AddCarActivity.this,temPlate, carColor);
                    }
                } else {
                    CommonUtils.showToast(AddCarActivity.this,AddCarActivity.this.getResources().getString(R.string.input_right_plate_number));
                }
            }
        }

        @Override
        public void onCarSelected(Car car, int index) {
            plateKeyboard.showCharKeyboard(index, false);
        }

        @Override
        public void onIndexChanged(int index, boolean isClear) {
            // Position 1 gets the province keyboard and every other position the character
            // keyboard; isClear is passed through unchanged.
            if (index == 1) {
                plateKeyboard.showProvinceKeyboard(index, isClear);
            } else {
                plateKeyboard.showCharKeyboard(index, isClear);
            }
        }

        @Override
        public void onClear() {
            plateInputView.clear();
        }

        @Override
        public void onClose() {

        }
    };

    /**
     * Static and given the activity, so it serves both the direct path and the colour dialog
     * callback; it repeats the length and format checks because the dialog path reaches it without
     * them.
     */
    public static void submitCar(AddCarActivity activity, final String plate, final int carColor){
        if(plate!=null && !"".equals(plate) && plate.length()>=7 && LocationHelper.isValidPlate(plate)){
            // 这里带入车牌颜色.
            final String plateWithType = plate + "-" + carColor;
            // A second submit with the same plate and colour does nothing and shows no message;
            // the same plate with a different colour, for example "ABC1234-2", is still sent.
            if(!activity.addedPlates.contains(plateWithType)){
                activity.addedPlates.add(plateWithType);
                // The plate goes to the server without the colour suffix; the suffixed key is only
                // passed to the handlers.
                activity.carService.addCar(plate, activity.groupId, carColor)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AddCarSuccessHandler(activity, plateWithType),
                                new AddCarErrorHandler(activity, plateWithType));
            }
        }else{
            CommonUtils.showToast(activity,activity.getResources().getString(R.string.input_right_plate_number));
        }
    }

    /**
     * Never finishes this activity itself; leaving it is left to the back key handling or to the
     * flags of the screen started here.
     */
    public final void goBack() {
        if(fromSelectList){
            Intent intent = new Intent(this, SelectCarListActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing select-list screen forward and closes
            // the activities above it instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else{
            // Finishes any open car info screens before starting a new one, so only one remains.
            this.finishActivitiesOfClasses(CarInfoActivity.class);
            startActivity(new Intent(this, CarInfoActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After goBack the event still reaches super, so the default back handling also runs for
        // this activity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
