/*
 * Runs the purchase screen for an in-road month card. It reads the parking, city, product and any
 * preselected date and plate from the Intent, then starts two requests: one for the product and
 * one for the user's saved cars. Both run on an IO thread and report to callback classes that
 * receive this activity. Plate entry goes through a custom keyboard, and the keyboard panel's
 * visibility decides whether a tap confirms the typed plate or opens the saved-car list.
 * confirmCarInput checks the plate and sets plateColor and carChanged, and carChanged decides
 * whether the date picker may open. onPayClick repeats the plate, date and plate-colour checks
 * before asking for confirmation and creating the order.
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
import com.rallenex.biz_apollo.bo.MonthCardInfo;

import app.parking.databinding.ActivityApolloInroadMcProductBinding;
import core.parking.helper.LocationHelper;
import common.app.ui.adapter.MonthCardHelper;
import common.app.ui.apollo.ArrearageQueryError;
import common.app.ui.apollo.ArrearageQuerySuccess;
import app.parking.ui.BackClickListener;
import common.app.ui.apollo.ConfirmDismissListener;
import common.app.ui.apollo.DateSelectListener;
import common.app.ui.apollo.MonthCardLoadError;
import common.app.ui.apollo.MonthCardLoadSuccess;
import common.app.ui.apollo.PlateColorChangeListener;
import common.app.ui.apollo.PurchaseErrorCallback;
import common.app.ui.apollo.PurchaseSuccessCallback;
import common.app.ui.apollo.ShowInputRunnable;
import common.app.ui.keyboard.CarInputView;
import common.app.ui.keyboard.KeyboardView2;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import common.app.ui.widget.dialog.CarListDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;
import common.app.ui.widget.dialog.DateTimePickerDialog;
import common.app.ui.widget.dialog.PlateColorDialog;
import core.app.util.AppUtils;
import core.sdk.api.service.car.ArrearageService;
import common.biz.core.api.product.ProductApi;
import common.biz.core.api.product.ProductService;
import common.biz.core.session.city.AppSession;
import core.service.common.base.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

// 路内包月卡购买页：选择车辆、生效时间并支付
public class ApolloInRoadMonthCardProductActivity extends BaseActivity {

    public ActivityApolloInroadMcProductBinding binding;

    /**
     * Used here only for createOrder in onPayClick; the product itself is fetched through a
     * Retrofit ProductService instead.
     */
    public ProductApi orderService;
    /**
     * Used here only to query the user's cars in onCreate.
     */
    public ArrearageService monthCardService;

    public String parkingId;
    public String cityCode;
    public String serviceProductId;

    public MonthCardHelper helper;

    /**
     * Stays null until a loaded product is assigned; onDesDetailClick and onPayClick return and
     * onSelectDateClick does nothing while it is null.
     */
    public MonthCardInfo monthCard;
    /**
     * Source list for the saved-car dialog; when it is null or has no elements, showCarPicker only
     * shows a toast.
     */
    public ArrayList<Car> cars;

    public KeyboardView2 keyboard;
    public CarInputView carNumView;
    public DateTimePickerDialog datePickerDialog;
    public DateTimePickerView dateTimePicker = null;
    /**
     * Bounds of the date picker, recomputed each time the picker opens: the current moment and the
     * current moment plus the product's maximum effective days.
     */
    public long nowMillis, maxDateMillis;

    /**
     * effectiveDate is epoch milliseconds, with 0 meaning no date is chosen; when it comes from
     * the Intent it is local midnight of that day, and the over-range dialog in onPayClick resets
     * both fields to 0.
     */
    public long effectiveDate, validUntil;

    /**
     * -1 means no colour is known; setPlateColor shows the colour icon only for values above 0.
     */
    public int plateColor = -1;
    /**
     * Set by every key or delete press and cleared once a plate is accepted without the colour
     * dialog or is picked from the saved list; while true the date picker refuses to open.
     */
    public boolean carChanged = false;   //车牌是否有变化

    /**
     * Any edit clears the colour and marks the plate changed, because a colour chosen for the old
     * plate no longer applies.
     */
    public KeyboardView2.PlateKeyboardListener keyboardListener = new KeyboardView2.PlateKeyboardListener() {
        @Override
        public void onKeyClick(String number, int currentTabName) {
            setPlateColor(-1);
            carChanged = true;
            carNumView.setInputChar(number, currentTabName);
        }

        @Override
        public void onDeleteClick(int currentTabName) {
            setPlateColor(-1);
            carChanged = true;
            carNumView.deleteInputChar(currentTabName);
        }
    };

    public CarInputView.CarInputQueryListener carInputListener = new CarInputView.CarInputQueryListener() {
        @Override
        public void onHistoryCarClick(Car car, int currentTabNum) {
            // Re-opens the keyboard at the given slot with new-energy layout off.
            applyKeyInput(ApolloInRoadMonthCardProductActivity.this, currentTabNum, false);
        }

        @Override
        public void onInputTabClick(int inputIndex, boolean newEnergyType) {
            // Opens the province keyboard for slot 1 or the character keyboard for any other slot.
            applyKeyInput(ApolloInRoadMonthCardProductActivity.this, inputIndex, newEnergyType);
        }

        @Override
        public void onCarNumChanged(String carNum) {

        }

        @Override
        public void onClearClick() {
            carNumView.resetInput();
        }

        @Override
        public void onCarListClick() {
            // Same toggle as onChooseCarClick: with the keyboard open the tap confirms the input,
            // otherwise it lists saved cars.
            if (binding.keyboardPanel.getVisibility() == View.VISIBLE) {
                confirmCarInput();
            } else {
                // 弹出历史车辆
                showCarPicker();
            }
        }

        @Override
        public void onInputComplete() {
        }
    };

    public View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Returning false leaves the touch unconsumed, so it still reaches the other handlers
            // after the plate is confirmed.
            confirmCarInput();
            return false;
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set here first, because every later step and listener reads views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apollo_inroad_mc_product);

        orderService = new ProductApi();
        monthCardService = new ArrearageService();

        parkingId = getIntent().getStringExtra("parking_id");
        cityCode = getIntent().getStringExtra("city_code");
        serviceProductId = getIntent().getStringExtra("service_product_id");

        // Expects a city config to exist for cityCode, since its cityName is read directly.
        binding.titleBar.title.setText(AppSession.getInstance().getCityConfig(cityCode).cityName + "路内包月卡");
        binding.titleBar.backButton.setOnClickListener(new BackClickListener(this));

        keyboard = new KeyboardView2(this);
        keyboard.setKeyboardListener(keyboardListener);
        binding.keyboardContainer.addView(keyboard);
        binding.contentLayout.setOnTouchListener(outsideTouchListener);   //键盘外点击，收起键盘

        carNumView = new CarInputView(this, carInputListener, false);
        binding.carInputContainer.addView(carNumView);
        // Clear action, finish button, new-energy input and incomplete-input toast are switched
        // off, so validation happens only in confirmCarInput and onPayClick.
        carNumView.setClearActionEnabled(false);
        carNumView.setFinishButtonVisible(false);
        carNumView.setNewEnergyEnabled(false);
        carNumView.setIncompleteToastEnabled(false);
        keyboard.hideKeyboard();

        String effectiveDateV = getIntent().getStringExtra("select_date");
        String selectCarNum = getIntent().getStringExtra("select_car_num");
        int selectPlateColor = getIntent().getIntExtra("select_plate_color", -1);

        if (CommonUtils.isNotEmpty(effectiveDateV)) {
                //显示选择日期
                binding.effectiveDateText.setText(effectiveDateV);
                //保存选择时间的0点时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Parsing a yyyy-MM-dd string gives 00:00 of that day in the device time zone,
                // which onSelectDateClick later compares with the picker bounds.
                effectiveDate = sdf.parse(effectiveDateV, new ParsePosition(0)).getTime();
                binding.dateHintText.setVisibility(View.GONE);
        } else {
                 binding.dateHintText.setVisibility(View.VISIBLE);
        }


        // A plate shorter than 7 characters is not restored, so a half-typed plate from the list
        // screen is dropped.
        if (CommonUtils.isNotEmpty(selectCarNum) && selectCarNum.length() >= 7) {
            setPlateColor(selectPlateColor);
            carNumView.setHistoryCar(selectCarNum);
        }


        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);

        Observable<Response<MonthCardInfo>> productRequest = AppUtils.getRetrofit().create(ProductService.class).getProduct(parkingId, serviceProductId);
        // The product request and the car query below run in parallel, and each result is handled
        // on the main thread.
        productRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MonthCardLoadSuccess(this), new MonthCardLoadError(this));

        monthCardService.queryCars(null, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ArrearageQuerySuccess(this), new ArrearageQueryError(this));

    }


    //包月卡说明
    public void onDesDetailClick(View v) {
        if (monthCard == null) {
            return;
        }

        // Shows the loaded product's description in an info dialog that only dismisses itself.
        AppUtils.showInfoDialog(this, "路内停车包月卡说明", monthCard.getDescription(), "知道了", false, true, false, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onButtonClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });

    }

    //选择商品
    public void onChangeCatagoryClick(View v) {
        Intent intent = new Intent(this, ApolloInRoadMonthCardProductListActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing list activity to the front and delivers
        // these extras to its onNewIntent; this screen then finishes.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Date text, plate and colour go back to the list so it can hand them in again when a
        // product is chosen.
        String selectDate = binding.effectiveDateText.getText().toString();
        intent.putExtra("select_date", selectDate);
        intent.putExtra("select_car_num", carNumView.getCarNum()  );
        intent.putExtra("select_plate_color", plateColor);
        intent.putExtra("parking_id", parkingId);
        intent.putExtra("city_code", cityCode);
        intent.putExtra("from_change_catagory", true);
        startActivity(intent);
        finish();

    }


    //选择车辆
    public void onChooseCarClick(View v) {

        if (binding.keyboardPanel.getVisibility() == View.VISIBLE) {
            //关闭键盘时确认车牌
            confirmCarInput();
        } else {
            // 弹出历史车辆
            showCarPicker();
        }
    }


    //选择生效时间
    public void onSelectDateClick(View v) {
        // Confirming first brings carChanged and plateColor up to date before the picker check
        // below.
        confirmCarInput();   //关闭键盘,确认车牌号

        if ( (!carChanged) && this.monthCard != null) {   //车牌号有变化，不能选时间
            Calendar today = Calendar.getInstance(); //当前时间
            today.setTime(new Date(System.currentTimeMillis()));
            nowMillis = System.currentTimeMillis();
            // With 30 maximum effective days, the latest selectable moment is the same time of day
            // 30 days from now.
            today.add(Calendar.DATE, this.monthCard.getMaxEffectiveDays());
            maxDateMillis = today.getTimeInMillis();

            dateTimePicker = new DateTimePickerView(this, null);
            dateTimePicker.setMaxDate(maxDateMillis);
            dateTimePicker.setMinDate(nowMillis);
            // An unset or out-of-range stored date falls back to now; for example, a date from the
            // Intent set to today's midnight is already before now, so now is used.
            dateTimePicker.setDefaultDate((0 == effectiveDate || effectiveDate < nowMillis || effectiveDate > maxDateMillis) ? nowMillis : effectiveDate);
            dateTimePicker.rebuildWheels();
            dateTimePicker.setDateHeaderVisible(false);
            dateTimePicker.setTitle("选择生效时间");
            dateTimePicker.setListener(new DateSelectListener(this));
            dateTimePicker.setGravity(Gravity.BOTTOM);

            // A new dialog and picker are built on each open, with DateSelectListener receiving
            // the selection.
            datePickerDialog = new DateTimePickerDialog(this, dateTimePicker);
            if (!datePickerDialog.isPickerShowing()) {
                datePickerDialog.showPicker(this);
            }
        }

    }


    //确认车辆
    public final void confirmCarInput() {

        if (null != keyboard) {
            keyboard.hideKeyboard();
        }
        binding.bottomBar.setVisibility(View.VISIBLE);

        // The plate is checked only when the keyboard panel was open; otherwise this call only
        // hides the keyboard and shows the bottom bar.
        if (binding.keyboardPanel.getVisibility() == View.VISIBLE) {
            binding.keyboardPanel.setVisibility(View.GONE);
            String carNum = carNumView.getCarNum();
            // An incomplete plate loses its colour and gets an alert, while carChanged stays set,
            // so the date picker stays locked.
            if (carNum == null || "".equals(carNum) || carNum.length() < 7) {
                setPlateColor(-1);  //车牌不完整，清除车牌颜色
                AppUtils.showAlertDialog(this, null, getResources()
                        .getString(R.string.input_right_plate_number), "确定", new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        AppUtils.dismissDialog();
                    }
                });

                return;
            }


            if (LocationHelper.isValidPlate(carNum)) {
                //车牌号格式正确

                if (carChanged) {
                    // The colour is derived from the plate text only when the plate has changed;
                    // an unchanged plate keeps its current colour.
                    int colorTemp = LocationHelper.getPlateColor(carNum);
                    // Colour 2 without a trailing 学, or any 8-character plate ending in D or F, is
                    // refused; carChanged stays set, so the plate must be edited again.
                    if ((colorTemp == 2 && !carNum.endsWith("学")) || (carNum.length() == 8 && (carNum.endsWith("D") || carNum.endsWith("F")))) {
                        AppUtils.showAlertDialog(this, null, "抱歉，您所选择的车辆为黄牌车/黄绿牌车，暂不支持购买路内包月卡", "知道了", new ConfirmDismissListener(this));
                    } else if ( (colorTemp == 2 && !carNum.endsWith("学")) || colorTemp == 1) {
                        PlateColorDialog plateColorDialog = new PlateColorDialog(this, R.style.Dialog, new PlateColorChangeListener(this));
                        plateColorDialog.keepOriginalColor = true;
                        plateColorDialog.carNum = carNum;
                        plateColorDialog.show();
                    } else {
                        // Any other derived colour is accepted directly, which clears carChanged
                        // and unlocks the date picker.
                        carChanged = false;
                        setPlateColor(colorTemp);
                    }
                }
            } else {
                //车牌号格式不正确
                setPlateColor(-1);  //车牌格式不正确，清除车牌颜色
                // A complete plate that fails the format check gets the same alert, and its colour
                // is cleared.
                AppUtils.showAlertDialog(this, null, getResources().getString(R.string.input_right_plate_number), "确定", new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        AppUtils.dismissDialog();
                    }
                });

            }

        }
    }


    //设置车牌颜色
    public final void setPlateColor(int color) {
        plateColor = color;
        // 0 and -1 both hide the icon; only positive codes have an icon looked up.
        if (color > 0) {
            binding.plateColorImage.setVisibility(View.VISIBLE);
            binding.plateColorImage.setImageResource(LocationHelper.getPlateColorIcon(color));
        } else {
            binding.plateColorImage.setVisibility(View.GONE);
        }
    }


    //展示车牌列表
    public CarListDialog carPickerDialog;

    public final void showCarPicker() {

        // The dialog exists only when there are cars, so an empty account never builds it.
        if (!CommonUtils.hasElements(cars)) {
            CommonUtils.showToast(this, "暂无车辆");
        } else {
            // The dialog is built on the first call and only shown again afterwards.
            if (null == carPickerDialog) {
                carPickerDialog = new CarListDialog(this, new CarListDialog.CarListDialogListener() {
                    @Override
                    public void onResult(String carNumber) {

                    }
                }, R.style.DeleteDialog, cars);

                carPickerDialog.itemClickListener = new CarListDialog.CarListItemClickListener() {
                    @Override
                    public void onItemClick(Car car) {
                        String newCarNum = car.getCarNum();
                        int newCarType = car.getPlateColor();

                        // The same refusal rule as in confirmCarInput, using the saved car's
                        // colour; dismissing the alert refills the city prefix and opens the
                        // keyboard at slot 2 for the rest of the plate.
                        if (newCarType == 2 && !newCarNum.endsWith("学") || (newCarNum.length() == 8 && (newCarNum.endsWith("D") || newCarNum.endsWith("F")))){
                            AppUtils.showAlertDialog(ApolloInRoadMonthCardProductActivity.this, null, "抱歉，您所选择的车辆为黄牌车/黄绿牌车，暂不支持购买路内包月卡", "知道了", new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onButtonClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                    fillDefaultPlate(ApolloInRoadMonthCardProductActivity.this);
                                    applyKeyInput(ApolloInRoadMonthCardProductActivity.this, 2, false);
                                }
                            });

                            return;
                        }


                        // An accepted saved car takes its stored colour and clears carChanged, so
                        // the date can be chosen without confirming through the keyboard.
                        setPlateColor(newCarType);
                        carChanged = false;
                        carNumView.setHistoryCar(newCarNum);

                    }
                };

                carPickerDialog.show();

                // The list is assigned and refreshed after show, and the window is then moved to
                // the bottom of the screen.
                carPickerDialog.cars = cars;
                carPickerDialog.refresh();

                carPickerDialog.getWindow().setGravity(Gravity.BOTTOM);      //显示在底部
            } else {
                carPickerDialog.show();
            }
        }
    }



    public void onPayClick(View v) {

        // Checks run in order: plate length, date present, plate format, plate type, date range.
        // The first failure shows an alert and stops the payment.
        if (null == monthCard) {
            return;
        }

        String carNum = carNumView.getCarNum();
        if (carNum == null || "".equals(carNum) || carNum.length() < 7) {
            AppUtils.showAlertDialog(this, null, getResources()
                    .getString(R.string.input_right_plate_number), "确定", new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onButtonClick(ConfirmDialog dialog) {
                    AppUtils.dismissDialog();
                }
            });

            return;
        }

        //确保车牌号和生效时间都已经录入
        String effectiveDateInput = binding.effectiveDateText.getText().toString();
        if (!CommonUtils.isNotEmpty(effectiveDateInput)) {
            //未选定生效时间
            AppUtils.showAlertDialog(this, null, "请选择生效时间", "确定", new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onButtonClick(ConfirmDialog dialog) {
                        AppUtils.dismissDialog();
                }
            });

            return;
        }

        if (!LocationHelper.isValidPlate(carNum)) {
            AppUtils.showAlertDialog(this, null,
                    getResources().getString(R.string.input_right_plate_number), "确定", new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onButtonClick(ConfirmDialog dialog) {
                        AppUtils.dismissDialog();
                }
            });
            return;
        }

        // When no colour was ever set, the colour is derived from the plate text, so a restored
        // plate without a colour is still classified.
        final int plateTypeTemp = (plateColor == -1 )? LocationHelper.getPlateColor(carNum) : plateColor;
        // The same refusal rule as in confirmCarInput and showCarPicker, with the same prefix
        // refill on dismiss.
        if ( (plateTypeTemp == 2 && !carNum.endsWith("学")) || (carNum.length() == 8 && (carNum.endsWith("D") || carNum.endsWith("F")))) {
            AppUtils.showAlertDialog(this, null, "抱歉，您所选择的车辆为黄牌车/黄绿牌车，暂不支持购买路内包月卡", "知道了", new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onButtonClick(ConfirmDialog dialog) {
                    dialog.dismiss();
                    fillDefaultPlate(ApolloInRoadMonthCardProductActivity.this);
                    applyKeyInput(ApolloInRoadMonthCardProductActivity.this, 2, false);
                }
            });

            return;
        }

        Calendar today = Calendar.getInstance(); //当前时间
        today.setTime(new Date(System.currentTimeMillis()));
        today.getTimeInMillis();

        // Only the upper bound is checked here: with 30 maximum effective days, a date later than
        // now plus 30 days is refused.
        today.add(Calendar.DATE, this.monthCard.getMaxEffectiveDays());   //包月生效时间最大范围
        long maxDateTemp = today.getTimeInMillis();

        if (effectiveDate > maxDateTemp) {
            //选择的时间已经超出月卡支持的生效日范围
            AppUtils.showAlertDialog(this, null, "生效时间只能选择" + CommonUtils.formatTime(maxDateTemp, "yyyy-MM-dd") + "及之前的日期", "确认", new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onButtonClick(ConfirmDialog dialog) {
                    dialog.dismiss();

                    // Clearing the date and showing the hint in red forces a new choice before the
                    // next pay tap.
                    effectiveDate = 0;
                    validUntil = 0;
                    binding.effectiveDateText.setText(null);
                    binding.dateHintText.setText("请先选择生效时间");
                    binding.dateHintText.setTextColor(getResources().getColor(R.color.common_red));

                }
            });

            return;
        }


        // Holds the plate number in a final local so the listener below can send it.
        final String emailTemp = carNum;

        // Nothing is ordered unless the user confirms this dialog, which repeats the plate and its
        // colour name.
        new AgreementOverTimeDialog(this, R.style.Dialog, "月卡将绑定车辆" + carNum + "  " + LocationHelper.getPlateColorName(plateTypeTemp) + "，路内包月卡仅小型车可以购买，请您再次确认，是否去支付", "去支付", "再想想", new AgreementOverTimeDialog.OnActionListener() {
            @Override
            public void onConfirm() {

                AppUtils.showLoadingDialog(ApolloInRoadMonthCardProductActivity.this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
                // The plate colour is sent as its decimal string, so code 1 becomes "1"; success
                // and failure go to callback classes given this activity.
                orderService.createOrder(parkingId, emailTemp, String.valueOf(plateTypeTemp), false, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PurchaseSuccessCallback(ApolloInRoadMonthCardProductActivity.this, emailTemp, plateTypeTemp), new PurchaseErrorCallback(ApolloInRoadMonthCardProductActivity.this));

            }
        }).show();

    }


    /**
     * Clears the colour and input, then writes the first two characters of the city's plate prefix
     * into slots 1 and 2; a prefix that is null or shorter than 2 falls back to a fixed pair.
     */
    public static void fillDefaultPlate(ApolloInRoadMonthCardProductActivity activity) {
        activity.setPlateColor(-1);
        activity.carNumView.clearInput();

        final String plate = AppSession.getInstance().getCityConfig(activity.cityCode).platePrefix;
        if (plate == null || plate.length() < 2) {
            activity.carNumView.setInputChar("鲁", 1);
            activity.carNumView.setInputChar("R", 2);
        } else {
            activity.carNumView.setInputChar(String.valueOf(plate.charAt(0)), 1);
            activity.carNumView.setInputChar(String.valueOf(plate.charAt(1)), 2);
        }
    }

    //清空车牌号
    public void onDeleteCarNumClick(View v) {
        // Only the typed characters are cleared; plateColor and carChanged are left as they are.
        if (carNumView != null) {
            carNumView.clearInput();
        }
    }


    /**
     * Slot 1 gets the province keyboard and any other slot the character keyboard. The panel is
     * then shown and the bottom bar hidden, which confirmCarInput reverses.
     */
    public static void applyKeyInput(ApolloInRoadMonthCardProductActivity activity, int tabIndex, boolean newEnergy) {
        if (tabIndex == 1) {
            if (null != activity.keyboard) {
                activity.keyboard.showProvinceKeyboard(tabIndex, newEnergy);
            }
        } else {
            if (null != activity.keyboard) {
                activity.keyboard.showCharKeyboard(tabIndex, newEnergy);
            }
        }

        activity.binding.keyboardPanel.setVisibility(View.VISIBLE);
        activity.binding.bottomBar.setVisibility(View.GONE);

        // 在键盘面板布局完成后再执行
        activity.binding.keyboardPanel.post(new ShowInputRunnable(activity));
    }


}
