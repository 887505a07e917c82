/*
 * Lets the user buy an in-road monthly parking card: choose a plate, an effective date and a count
 * of 1 to 30, then confirm and open the order submission screen. The plate comes from the custom
 * keyboard into plateInputView or from carPickerDialog, filled from the car list loaded in
 * onCreate. hideKeyboardAndValidate is the shared checkpoint: it runs when the keyboard closes,
 * when the content is touched and before the date picker opens. plateColor and carSelected are the
 * shared plate state: keyboard edits reset the color and set carSelected, and accepting a car or a
 * color clears it. The same color rule turns cars away in three places.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;
import com.rallenex.biz_apollo.bo.Car;

import app.apollo.biz.model.CardProductInfo;
import core.sdk.api.service.car.ArrearageService;
import core.payment.common.support.util.CommonUtils;
import modules.format.text.number.PriceFormatter;
import core.support.view.helper.MapBuilder;
import app.parking.databinding.ActivityInroadMonthCardDetailBinding;
import core.parking.helper.LocationHelper;
import app.parking.ui.apollo.DetailBackListener;
import app.parking.ui.apollo.DetailCarListConsumer;
import app.parking.ui.apollo.DetailCarListErrorConsumer;
import app.parking.ui.apollo.DetailDateSelectListener;
import app.parking.ui.apollo.DetailPlateColorListener;
import app.parking.ui.apollo.DetailPlateRejectListener;
import app.parking.ui.apollo.DetailRefreshRunnable;
import app.parking.ui.keyboard.CarInputView;
import app.parking.ui.keyboard.KeyboardView2;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import common.app.ui.widget.dialog.CarListDialog;
import app.parking.ui.widget.dialog.ConfirmDialog;
import lib.app.ui.dialog.popup.DatePopup;
import app.parking.ui.widget.dialog.DescriptionDialog;
import core.parking.ui.dialog.plate.PlateColorDialog;
import core.parking.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class InRoadMonthCardDetailActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public ActivityInroadMonthCardDetailBinding binding;

    public ArrearageService cardRepository;

    public CardProductInfo cardProduct;

    public DateTimePickerView dateTimePicker = null;
    /**
     * Epoch milliseconds bounding the date picker; effectDate is also the picker's default and
     * starts as the creation time.
     */
    public long minDate;
    public long maxDate;
    public long effectDate;
    public DatePopup datePopup;

    /**
     * Cars offered by showCarPicker; while it holds no items the picker shows a toast instead.
     */
    public ArrayList<Car> cars;

    public KeyboardView2 keyboardView;
    public CarInputView plateInputView;
    /**
     * Kept between 1 and 30 by the plus and minus handlers, which also enable or disable their
     * buttons to match.
     */
    public int buyCount = 1;
    /**
     * -1 means no color chosen, and the color icon is hidden for any value of 0 or below;
     * onPayClick then falls back to guessing the color from the plate text.
     */
    public int plateColor = -1;
    /**
     * Set to true whenever the plate is edited on the keyboard. While it is true the date picker
     * will not open. It is cleared when a validated plate is given a color or a car is accepted
     * from the car list.
     */
    public boolean carSelected = false;

    /**
     * Built on the first showCarPicker call and reused afterwards.
     */
    public CarListDialog carPickerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inroad_month_card_detail);

        cardRepository = new ArrearageService();

        cardProduct = (CardProductInfo) getIntent().getSerializableExtra("card_product_info");

        binding.titleBar.titleText.setText("购买包月卡");
        binding.titleBar.backButton.setOnClickListener(new DetailBackListener(this));

        effectDate = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));

        int year = calendar.get(Calendar.YEAR);

        // The minimum is fixed here, before any restored date is parsed, so a restored effective
        // date never moves the earliest date the picker allows.
        minDate = effectDate;

        // clear() resets every field, so setting only YEAR gives midnight on 1 January of the
        // current year plus 50; roll on DAY_OF_YEAR wraps within that year without changing YEAR,
        // giving the start of 31 December of that same year rather than a day in the year before.
        calendar.clear();
        calendar.set(Calendar.YEAR, year + 50);
        calendar.roll(Calendar.DAY_OF_YEAR, -1);
        maxDate = calendar.getTimeInMillis();

        keyboardView = new KeyboardView2(this);
        keyboardView.setKeyboardListener(keyboardListener);
        binding.keyboardContainer.addView(keyboardView);

        binding.contentLayout.setOnTouchListener(touchListener);

        plateInputView = new CarInputView(this, plateInputListener, false);
        binding.plateInputContainer.addView(plateInputView);
        // The input view is limited to plain plate entry: history, new-energy, color selection and
        // add-car are all switched off.
        plateInputView.setHistoryEnabled(false);
        plateInputView.setNewEnergyEnabled(false);
        plateInputView.setColorSelectEnabled(false);
        plateInputView.setAddCarEnabled(false);

        // Clears the plate and prefills its first two cells before any restored plate is applied.
        setupPlateKeyboard();

        if (keyboardView != null) {
            keyboardView.hideKeyboard();
        }

        // These extras use the keys that onChangeCatagoryClick writes into its result, so a screen
        // opened with that result starts from the same date, count, plate and color.
        String selectDate = getIntent().getStringExtra("select_date");
        int selectCount = getIntent().getIntExtra("select_count", 0);
        String selectCarNum = getIntent().getStringExtra("select_car_num");
        int selectPlateColor = getIntent().getIntExtra("select_plate_color", -1);

        if (CommonUtils.isNotEmpty(selectDate)) {
            binding.effectDateText.setText(selectDate);
            // The shown text and effectDate both come from the same yyyy-MM-dd string, so the
            // picker's default matches what is displayed.
            effectDate = MapBuilder.parseTime(0, new SimpleDateFormat("yyyy-MM-dd"), selectDate);
        }
        if (selectCount > 0) {
            buyCount = selectCount;
            binding.countText.setText(String.valueOf(selectCount));
        }
        // The color is set before the plate is filled; a missing color extra defaults to -1, which
        // hides the color icon.
        if(CommonUtils.isNotEmpty(selectCarNum) && selectCarNum.length() >= 7) {
            setPlateColor(selectPlateColor);
            plateInputView.setHistoryCar(selectCarNum);
        }

        if (cardProduct != null) {
            // The price is divided by 100.0 before formatting; for example price 3000 with
            // buyCount 2 gives 6000 / 100.0 = 60.0, which PriceFormatter formats after the ¥
            // prefix.
            binding.priceText.setText(MapBuilder.newBuilder("¥").append(PriceFormatter.format(cardProduct.price * buyCount / 100.0)).toString());
            binding.cardNameText.setText(cardProduct.name);
            binding.cardTitleText.setText(cardProduct.name);
            binding.cardDescText.setText(cardProduct.description);
        }
        binding.minusButton.setEnabled(buyCount > 1);
        binding.plusButton.setEnabled(buyCount < 30);

        // The car list is fetched on an IO thread and its result or error is delivered on the main
        // thread to the two consumers, which receive this activity.
        cardRepository.loadCars(null, true)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DetailCarListConsumer(this), new DetailCarListErrorConsumer(this));

    }

    /**
     * Closing the keyboard first runs plate validation, which can clear carSelected; if it stays
     * true (a keyboard-edited plate not yet accepted), no picker opens.
     */
    public void onSelectDateClick(View view) {
        hideKeyboardAndValidate();

        if(!carSelected) {
            // A new picker and popup are built on every tap, bounded by minDate and maxDate and
            // defaulting to the current effectDate.
            dateTimePicker = new DateTimePickerView(this, null);
            dateTimePicker.setMaxDate(maxDate);
            dateTimePicker.setMinDate(minDate);
            dateTimePicker.setDefaultDate(effectDate);
            dateTimePicker.rebuildWheels();
            dateTimePicker.setDateHeaderVisible(false);
            dateTimePicker.setTitle("选择生效时间");
            dateTimePicker.setListener(new DetailDateSelectListener(this));
            dateTimePicker.setGravity(Gravity.BOTTOM);

            datePopup = new DatePopup(this, dateTimePicker);
            if (!datePopup.isPopupShowing()) {
                datePopup.showAt(this);
            }
        }
    }

    /**
     * The same button closes an open keyboard (validating the plate) or, when the keyboard is
     * hidden, opens the car picker.
     */
    public void onChooseCarClick(View view) {
        if(binding.keyboardLayout.getVisibility() == View.VISIBLE) {
            hideKeyboardAndValidate();
        } else {
            showCarPicker();
        }
    }

    /**
     * Returns early at the cap of 30; otherwise raises the count and refreshes the count text,
     * both button states and the total price.
     */
    public void onAddNumClick(View view) {
        if (buyCount == 30) {
            return;
        }
        buyCount += 1;
        binding.countText.setText(String.valueOf(buyCount));
        binding.minusButton.setEnabled(buyCount > 1);
        binding.plusButton.setEnabled(buyCount < 30);
        binding.priceText.setText(MapBuilder.newBuilder("¥").append(PriceFormatter.format(cardProduct.price * buyCount / 100.0)).toString());
    }

    /**
     * Mirror of onAddNumClick with a floor of 1.
     */
    public void onDelNumClick(View view) {
        if (buyCount == 1) {
            return;
        }
        buyCount -= 1;
        binding.countText.setText(String.valueOf(buyCount));
        binding.minusButton.setEnabled(buyCount > 1);
        binding.plusButton.setEnabled(buyCount < 30);
        binding.priceText.setText(MapBuilder.newBuilder("¥").append(PriceFormatter.format(cardProduct.price * buyCount / 100.0)).toString());
    }

    /**
     * Hands the current choices back to the caller and closes; the date is the displayed text,
     * which may be empty if none was chosen.
     */
    public void onChangeCatagoryClick(View view) {
        Intent data = new Intent();
        data.putExtra("select_date", binding.effectDateText.getText().toString());
        data.putExtra("select_count", buyCount);
        data.putExtra("select_car_num", plateInputView.getCarNum());
        data.putExtra("select_plate_color", plateColor);

        this.setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Clears every cell, including the prefilled ones; plateColor is left as it is.
     */
    public void onDeleteCarNumClick(View view) {
        if (plateInputView != null) {
            plateInputView.clear();
        }
    }

    /**
     * Checks run in order: plate length of at least 7, an effective date, a valid plate format,
     * then the color rule; each failure shows a dialog and stops. Only when all pass does a
     * confirmation dialog offer to open the submit-order screen.
     */
    public void onPayClick(View view) {
        String carNum = plateInputView.getCarNum();
        if (carNum != null && !"".equals(carNum) && carNum.length() >= 7) {

            String effectDateText = binding.effectDateText.getText().toString();
            if (!CommonUtils.isNotEmpty(effectDateText)) {
                AppUtils.showConfirmDialog(this, null, "请选择生效时间", "确定", new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        AppUtils.dismissDialog();
                    }
                });
                return;
            }

            if (!LocationHelper.isValidPlate(carNum)) {
                AppUtils.showConfirmDialog(this, null, getResources().getString(R.string.input_right_plate_number), "确定", new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        AppUtils.dismissDialog();
                    }
                });

                return;
            }

            // A color picked from a car or a dialog wins; only when none is set (-1) is the color
            // guessed from the plate text.
            int color = plateColor;
            if(color == -1) {
                color = LocationHelper.guessPlateColor(carNum);
            }
            // 黄牌车（学字牌除外）和黄绿牌车不可购买
            if ((color == 2 && !carNum.endsWith("学")) || (carNum.length() == 8 && (carNum.endsWith("D") || carNum.endsWith("F")))) {
                AppUtils.showConfirmDialog(this, null, "抱歉，您所选择的车辆为黄牌车/黄绿牌车，暂不支持购买路内包月卡", "知道了", new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        // After a rejection the plate is reset to its prefilled cells and the
                        // keyboard reopens with color type 2.
                        setupPlateKeyboard();
                        showPlateKeyboard(InRoadMonthCardDetailActivity.this, 2, false);
                    }
                });
                return;
            }


            StringBuilder builder = new StringBuilder();
            builder.append("月卡将绑定车辆")
                    .append(carNum)
                    .append("  ")
                    .append(LocationHelper.getPlateColorName(color))
                    .append("，路内包月卡仅小型车可以购买，请您再次确认，是否去支付");

            // 跳转到支付页面
            final int theColor = color;
            // theColor is a copy because color is reassigned above and so cannot be captured by
            // the anonymous listener; the message shows the plate and the name of that color.
            AgreementOverTimeDialog dialog = new AgreementOverTimeDialog(this, R.style.Dialog, builder.toString(),
                    "去支付", "再想想", new AgreementOverTimeDialog.ActionListener() {
                @Override
                public void onPositiveClick() {

                    // The submit screen receives the product, plate, color, displayed date and
                    // count; this activity is not finished, so backing out returns here.
                    Intent intent = new Intent(InRoadMonthCardDetailActivity.this, InRoadMonthCardSubmitOrderActivity.class);
                    intent.putExtra("card_product_info", cardProduct);
                    intent.putExtra("car_id", carNum);
                    intent.putExtra("plate_color", theColor);
                    intent.putExtra("effect_date", binding.effectDateText.getText().toString());
                    intent.putExtra("count", buyCount);

                    InRoadMonthCardDetailActivity.this.startActivity(intent);
                }
            });

            dialog.show();
            return;
        }

        // Reached when the plate is null, empty or shorter than 7 characters.
        AppUtils.showConfirmDialog(this, null, getResources().getString(R.string.input_right_plate_number), "确定", new ConfirmDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(ConfirmDialog dialog) {
                AppUtils.dismissDialog();
            }
        });
    }

    /**
     * Shows the card description layout as a dialog that cannot be cancelled, with one positive
     * button; both button callbacks do nothing.
     */
    public void onDesDetailClick(View view) {
        String description = "路内停车包月卡说明";
        DescriptionDialog desDialog = new DescriptionDialog(this, R.layout.dialog_inroad_month_card_des, new DescriptionDialog.DialogListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
            }
        });
        desDialog.setCancelable(false);

        desDialog.title = description;
        desDialog.negativeText = null;
        desDialog.positiveText = "知道了";

        desDialog.show();
    }

    /**
     * Resets the plate to a blank input prefilled with 鲁 in cell 1 and R in cell 2, with no color
     * chosen.
     */
    public final void setupPlateKeyboard() {
        setPlateColor(-1);
        plateInputView.clear();
        plateInputView.input("鲁", 1);
        plateInputView.input("R", 2);
    }

    /**
     * Stores the color and shows its icon only for values above 0; 0 and -1 both hide it.
     */
    public final void setPlateColor(int theColor) {
        plateColor = theColor;

        if (theColor > 0) {
            binding.plateColorImage.setVisibility(View.VISIBLE);
            binding.plateColorImage.setImageResource(LocationHelper.getPlateColorIcon(theColor));
        } else {
            binding.plateColorImage.setVisibility(View.GONE);
        }
    }

    /**
     * Validation only runs if the keyboard layout was visible, and that layout is hidden first, so
     * a second call in a row does nothing beyond hiding the keyboard view.
     */
    public final void hideKeyboardAndValidate() {
        if (keyboardView != null) {
            keyboardView.hideKeyboard();
        }

        if (binding.keyboardLayout.getVisibility() == View.VISIBLE) {
            binding.keyboardLayout.setVisibility(View.GONE);

            // A short or invalid plate clears the color and shows the same input-error dialog in
            // both cases.
            String plateNum = plateInputView.getCarNum();
            if (plateNum == null || "".equals(plateNum) || plateNum.length() < 7) {
                setPlateColor(-1);
                AppUtils.showConfirmDialog(this, null, getResources().getString(R.string.input_right_plate_number), "确定", new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        AppUtils.dismissDialog();
                    }
                });
            } else if (!LocationHelper.isValidPlate(plateNum)) {
                setPlateColor(-1);
                AppUtils.showConfirmDialog(this, null, getResources().getString(R.string.input_right_plate_number), "确定", new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        AppUtils.dismissDialog();
                    }
                });
            } else {
                // Color handling only applies to keyboard-edited plates; a car taken from the
                // picker already has its color. The guessed color either rejects the plate, opens
                // PlateColorDialog (for a guess of 1) so the user picks, or is accepted directly.
                if(carSelected) {
                    // 判断号牌颜色
                    int color = LocationHelper.guessPlateColor(plateNum);

                    if ((color == 2 && !plateNum.endsWith("学")) || (plateNum.length() == 8 && (plateNum.endsWith("D") || plateNum.endsWith("F")))) {
                        AppUtils.showConfirmDialog(this, null, "抱歉，您所选择的车辆为黄牌车/黄绿牌车，暂不支持购买路内包月卡", "知道了", new DetailPlateRejectListener(this));
                    }
                    else if((color == 2 && !plateNum.endsWith("学")) || color == 1) {
                        PlateColorDialog picker = new PlateColorDialog(this, R.style.Dialog, new DetailPlateColorListener(this));
                        picker.fromKeyboard = true;
                        picker.plateNumber = plateNum;
                        picker.show();
                    }
                    else {
                        // Accepting the guessed color ends the edited state, which lets the date
                        // picker open again.
                        carSelected = false;
                        setPlateColor(color);
                    }
                }
            }

        }
    }

    /**
     * Color type 1 uses the keyboard's blue-plate mode and any other value the other-plate mode;
     * the layout is then shown and DetailRefreshRunnable is posted to run later on the UI thread.
     */
    public static void showPlateKeyboard(InRoadMonthCardDetailActivity activity, int colorType, boolean focusColorSelector) {
        if (colorType == 1) {
            if (activity.keyboardView != null) {
                activity.keyboardView.showForBluePlate(colorType, focusColorSelector);
            }
        } else {
            if (activity.keyboardView != null) {
                activity.keyboardView.showForOtherPlate(colorType, focusColorSelector);
            }
        }

        activity.binding.keyboardLayout.setVisibility(View.VISIBLE);
        activity.binding.keyboardLayout.post(new DetailRefreshRunnable(activity));
    }


    /**
     * Every key press or delete clears the color and marks the plate as edited, so any change must
     * pass hideKeyboardAndValidate again before a date can be chosen.
     */
    public KeyboardView2.PlateKeyboardListener keyboardListener = new KeyboardView2.PlateKeyboardListener() {
        @Override
        public void onKeyInput(String s, int i) {
            setPlateColor(-1);
            carSelected = true;
            plateInputView.input(s, i);
        }

        @Override
        public void onKeyDelete(int i) {
            setPlateColor(-1);
            carSelected = true;
            plateInputView.delete(i);
        }

    };

    /**
     * Taps on the input view open the keyboard, passing the given int as the color type and the
     * flag as focusColorSelector; onChooseCar repeats onChooseCarClick.
     */
    public CarInputView.CarInputQueryListener plateInputListener = new CarInputView.CarInputQueryListener() {
        @Override
        public void onHistoryCarSelected(Car car, int i) {
            showPlateKeyboard(InRoadMonthCardDetailActivity.this, i, false);
        }

        @Override
        public void onFocusRequested(){
            plateInputView.requestInputFocus();
        }

        @Override
        public void onTextChanged(String s) {

        }

        @Override
        public void onCleared() {

        }

        @Override
        public void onCellClick(int i, boolean b) {
            showPlateKeyboard(InRoadMonthCardDetailActivity.this, i, b);
        }

        @Override
        public void onChooseCar() {
            if(binding.keyboardLayout.getVisibility() == View.VISIBLE) {
                hideKeyboardAndValidate();
            }
            else {
                showCarPicker();
            }
        }
    };



    /**
     * The dialog is built and wired once; later calls only show it again.
     */
    public final void showCarPicker() {
        if(!CommonUtils.hasItems(cars)) {
            CommonUtils.showToast(this, "暂无车辆");
            return;
        }

        if(carPickerDialog == null) {
            carPickerDialog = new CarListDialog(this, new CarListDialog.CarListDialogListener() {
                @Override
                public void onResult(String car) {
                    // do nothing
                }
            },  R.style.DeleteDialog, cars);

            carPickerDialog.itemClickListener = new CarListDialog.CarListItemClickListener() {
                @Override
                public void onItemClick(Car item) {
                    String plateNum = item.getPlateNumber();
                    int color = item.getPlateColor();

                    // Uses the car's stored color rather than a guess, with the same rule as
                    // onPayClick, and on rejection resets the plate and reopens the keyboard.
                    if ((color == 2 && !plateNum.endsWith("学")) || (plateNum.length() == 8 && (plateNum.endsWith("D") || plateNum.endsWith("F")))) {
                        AppUtils.showConfirmDialog(InRoadMonthCardDetailActivity.this, null, "抱歉，您所选择的车辆为黄牌车/黄绿牌车，暂不支持购买路内包月卡", "知道了", new ConfirmDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                setupPlateKeyboard();
                                showPlateKeyboard(InRoadMonthCardDetailActivity.this, 2, false);
                            }
                        });
                    }
                    else {
                        // An accepted car fills the plate with its number and color and clears the
                        // edited state.
                        setPlateColor(color);
                        plateInputView.setHistoryCar(plateNum);
                        carSelected = false;
                    }
                }
            };

            // The car list is assigned and refreshed after show, and the window is then moved to
            // the bottom of the screen.
            carPickerDialog.show();
            carPickerDialog.cars = cars;
            carPickerDialog.refreshList();
            carPickerDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        else {
            carPickerDialog.show();
        }
    }


    /**
     * Any touch on the content closes the keyboard and validates the plate; returning false leaves
     * the touch unconsumed so the view still handles it.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            hideKeyboardAndValidate();
            return false;
        }
    };
}
