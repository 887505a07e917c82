/*
 * Plate entry screen built from PlateLicenseView's eight character cells and a KeyboardView2. Each
 * key writes into the cell at its 1-based index and highlights the next cell, delete clears the
 * cell at the index, and the view's index changes switch the keyboard between province and
 * character layouts. The car list is always loaded on creation behind a loading dialog, with
 * handlers kept in separate classes. submitCar validates the plate, refuses to post until groupId
 * is filled in, blocks duplicate plate-colour pairs and sends the request off the main thread.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.sdk.api.service.car.ArrearageService;
import core.payment.common.support.util.CommonUtils;
import app.parking.databinding.ActivityAddCarLicenseBinding;
import core.app.util.AppUtils;
import core.parking.ui.LicenseAddErrorHandler;
import core.parking.ui.LicenseAddSuccessHandler;
import core.parking.ui.LicenseBackClickListener;
import core.parking.ui.LicenseCarListErrorHandler;
import core.parking.ui.LicenseCarListLoadedHandler;
import core.parking.ui.plate.KeyboardView2;
import core.parking.ui.widget.PlateLicenseView;
import core.parking.helper.LocationHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddCarLicenseActivity extends BaseActivity {

    public PlateLicenseView licenseView;
    public KeyboardView2 keyboard;
    public ArrearageService carService;
    public String groupId;
    /**
     * When true, the exemption tip in the license view is shown; otherwise it is hidden.
     */
    public boolean fromSmallExemption;
    /**
     * Only the value "parking_record" is checked, in onKeyDown; null or any other value takes the
     * default back path.
     */
    public String fromWhere;//从哪个页面跳过来的

    /**
     * Plate-colour keys already sent, for example "ABC1234-1", recorded before the request
     * finishes so repeated taps do not post twice.
     */
    public final List<String> addedPlates = new ArrayList<>();

    public ActivityAddCarLicenseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityAddCarLicenseBinding) DataBindingUtil.setContentView(AddCarLicenseActivity.this, R.layout.activity_add_car_license);
        carService = new ArrearageService();
        fromSmallExemption = getIntent().getBooleanExtra("fromSmallExemption", false);
        fromWhere = getIntent().getStringExtra("from_where");
        /**
         * 动态加载的车牌键盘
         */
        keyboard = new KeyboardView2(this);
        keyboard.setKeyboardListener(keyboardListener);
        binding.keyboardLayout.addView(keyboard);
        licenseView = new PlateLicenseView(this, licenseListener);
        binding.inputLayout.addView(licenseView);
        if (fromSmallExemption) {
            licenseView.exemptionTip.setVisibility(View.VISIBLE);
        } else {
            licenseView.exemptionTip.setVisibility(View.GONE);
        }
        binding.titleBar.titleText.setText("添加车牌号");
        binding.titleBar.backButton.setOnClickListener(new LicenseBackClickListener(this));
        // The dialog cannot be canceled by the user; closing it is up to the list handlers.
        AppUtils.showLoadingDialog(AddCarLicenseActivity.this, AddCarLicenseActivity.this.getResources().getString(R.string.pleawse_wait),
                AddCarLicenseActivity.this.getResources().getString(R.string.data_downloading), false, null);
        carService.getCarList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LicenseCarListLoadedHandler(this),
                        new LicenseCarListErrorHandler(this));
    }

    public KeyboardView2.PlateKeyboardListener keyboardListener = new KeyboardView2.PlateKeyboardListener() {
        @Override
        public void onKeyInput(String key, int index) {
            // While cell 8 is empty the new-energy hint is shown again on every key press; only
            // filling cell 8 hides it.
            if ("".equals(licenseView.plateChar8.getText().toString())) {
                licenseView.newEnergyHint.setVisibility(View.VISIBLE);
            }
            // Backgrounds are reset first so the highlight set below is the only one, for example
            // a key at index 3 fills cell 3 and highlights cell 4.
            licenseView.resetBackgrounds();
            // A null or empty key changes nothing beyond the reset and the hint.
            if (CommonUtils.isNotEmpty(key)) {
                // 填入当前位置并高亮下一位
                switch (index) {
                    case 1:
                        licenseView.plateChar1.setText(key);
                        licenseView.plateChar2.setBackgroundResource(R.drawable.add_car_rect_bg);
                        break;
                    case 2:
                        licenseView.plateChar2.setText(key);
                        licenseView.plateChar3.setBackgroundResource(R.drawable.add_car_rect_bg);
                        break;
                    case 3:
                        licenseView.plateChar3.setText(key);
                        licenseView.plateChar4.setBackgroundResource(R.drawable.add_car_rect_bg);
                        break;
                    case 4:
                        licenseView.plateChar4.setText(key);
                        licenseView.plateChar5.setBackgroundResource(R.drawable.add_car_rect_bg);
                        break;
                    case 5:
                        licenseView.plateChar5.setText(key);
                        licenseView.plateChar6.setBackgroundResource(R.drawable.add_car_rect_bg);
                        break;
                    case 6:
                        licenseView.plateChar6.setText(key);
                        licenseView.plateChar7.setBackgroundResource(R.drawable.add_car_rect_bg);
                        break;
                    case 7:
                        licenseView.plateChar7.setText(key);
                        licenseView.plateChar8.setBackgroundResource(R.drawable.add_car_rect_bg);
                        break;
                    // Index 8 is the last cell, so it keeps its own new-energy background instead
                    // of highlighting a following cell.
                    case 8:
                        licenseView.plateChar8.setText(key);
                        licenseView.plateChar8.setBackgroundResource(R.drawable.add_car_new_bg);
                        licenseView.newEnergyHint.setVisibility(View.GONE);
                        break;
                    // Indexes outside 1 to 8 leave every cell unchanged.
                    default:
                        break;
                }
            }
        }

        @Override
        public void onKeyDelete(int index) {
            // After the reset only the cleared cell gets its highlight back.
            licenseView.resetBackgrounds();
            // 清空当前位置
            switch (index) {
                case 1:
                    licenseView.plateChar1.setText("");
                    licenseView.plateChar1.setBackgroundResource(R.drawable.add_car_rect_bg);
                    break;
                case 2:
                    licenseView.plateChar2.setText("");
                    licenseView.plateChar2.setBackgroundResource(R.drawable.add_car_rect_bg);
                    break;
                case 3:
                    licenseView.plateChar3.setText("");
                    licenseView.plateChar3.setBackgroundResource(R.drawable.add_car_rect_bg);
                    break;
                case 4:
                    licenseView.plateChar4.setText("");
                    licenseView.plateChar4.setBackgroundResource(R.drawable.add_car_rect_bg);
                    break;
                case 5:
                    licenseView.plateChar5.setText("");
                    licenseView.plateChar5.setBackgroundResource(R.drawable.add_car_rect_bg);
                    break;
                case 6:
                    licenseView.plateChar6.setText("");
                    licenseView.plateChar6.setBackgroundResource(R.drawable.add_car_rect_bg);
                    break;
                case 7:
                    licenseView.plateChar7.setText("");
                    licenseView.plateChar7.setBackgroundResource(R.drawable.add_car_rect_bg);
                    break;
                // Clearing cell 8 restores its new-energy background and brings the hint back.
                case 8:
                    licenseView.plateChar8.setText("");
                    licenseView.plateChar8.setBackgroundResource(R.drawable.add_car_new_bg);
                    licenseView.newEnergyHint.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    public PlateLicenseView.OnIndexChangeListener licenseListener = new PlateLicenseView.OnIndexChangeListener() {
        @Override
        public void onIndexChanged(int index, boolean isClear) {
            // Position 1 uses the province keyboard and every other position the character
            // keyboard.
            if (index == 1) {
                keyboard.showProvinceKeyboard(index, isClear);
            } else {
                keyboard.showCharKeyboard(index, isClear);
            }
        }
    };

    /**
     * Static and given the activity; a valid plate with an empty groupId only shows the "groupID
     * is null" toast and sends nothing.
     */
    public static void submitCar(AddCarLicenseActivity activity, String plate, int carColor) {
        if (plate != null && !"".equals(plate) && plate.length() >= 7 && LocationHelper.isValidPlate(plate)) {
            if (!CommonUtils.isNotEmpty(activity.groupId)) {
                CommonUtils.showToast(activity, "groupID is null");
            } else {
                // 这里带入车牌颜色.
                final String plateWithType = plate + "-" + carColor;
                // A repeated plate and colour does nothing and shows no message; the plate is sent
                // without its colour suffix.
                if (!activity.addedPlates.contains(plateWithType)) {
                    activity.addedPlates.add(plateWithType);
                    activity.carService.addCar(plate, activity.groupId, carColor)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new LicenseAddSuccessHandler(activity, plateWithType),
                                    new LicenseAddErrorHandler(activity, plateWithType));
                }
            }
        } else {
            CommonUtils.showToast(activity, activity.getResources().getString(R.string.input_right_plate_number));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Coming from a parking record only this screen is finished; otherwise
            // finishCloseableActivities closes the closeable set. In both cases the event still
            // reaches super.
            if ("parking_record".equals(fromWhere)) {
                this.finish();
            } else {
                finishCloseableActivities();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
