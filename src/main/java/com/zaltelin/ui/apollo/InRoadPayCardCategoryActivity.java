/*
 * Lets the user pick a pay card value for a plate, then checks that plate for unpaid arrears
 * before moving to the order screen. When a plate number comes in through the intent, the screen
 * runs in recharge mode and loads only the card list. Otherwise it shows a progress dialog, loads
 * both the card list and the car list, and offers a custom keyboard and a car picker for entering
 * the plate. pendingRequests counts the loads still outstanding, and hideLoadingWhenDone dismisses
 * the progress dialog when that count reaches zero. A buy click validates the plate and the
 * selection, may ask for a plate color, and then calls checkArrears. Its result either opens the
 * arrears dialog or starts InRoadPayCardSubmitOrderActivity with the chosen card, plate, color and
 * city.
 */
package com.zaltelin.ui.apollo;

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

import app.parking.databinding.ActivityInRoadPayCardCategoryBinding;
import core.parking.helper.LocationHelper;
import core.parking.util.AppUtils;
import shared.app.view.adapter.PayCardAdapter;
import shared.app.view.apollo.ArrearsCancelListener;
import shared.app.view.apollo.ArrearsConfirmListener;
import shared.app.view.apollo.CarDialogActionListener;
import shared.app.view.apollo.CarItemSelectedListener;
import shared.app.view.apollo.CarListErrorConsumer;
import shared.app.view.apollo.CarListLoadedConsumer;
import shared.app.view.apollo.CategoryBackClickListener;
import shared.app.view.apollo.CategoryKeyboardListener;
import shared.app.view.apollo.KeyboardTouchListener;
import shared.app.view.apollo.PayCardItemClickListener;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import shared.app.view.dialog.common.CarListDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;
import shared.app.view.dialog.common.PlateColorDialog;
import shared.app.view.widget.CarInputView;
import shared.app.view.widget.KeyboardView2;
import core.biz.data.remote.api.ArrearageApi;
import core.sdk.api.service.car.ArrearageService;
import core.base.parking.api.card.PayCardService;
import core.sdk.auth.model.config.AppConfig;
import core.payment.common.support.util.CommonUtils;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class InRoadPayCardCategoryActivity extends BaseActivity {

	/**
	 * Position in the card list that is preselected and also passed to the adapter as its initial
	 * selection.
	 */
	public static final int DEFAULT_INDEX = 0;

	public PayCardAdapter payCardAdapter;
	public String carNumber;
	public int plateColor;
	public String cityCode;
	public ParkingPayCard selectedPayCard; //已选择充值面值

	//切车响应
	public ArrayList<Car> cars;
	/**
	 * Built only in non-recharge mode, with the cars list as it stands during onCreate;
	 * onChooseCarClick later assigns the current list to it.
	 */
	public CarListDialog carSelectDialog;
	/**
	 * While true, the next opening of the car dialog pushes the current cars list into it;
	 * onChooseCarClick clears it after that first refresh.
	 */
	public boolean carDialogFresh = true;

	//键盘
	public KeyboardView2 keyboardView;
	public CarInputView plateInputView;
	/**
	 * When true, confirmCarInput asks for a plate color after a valid plate is entered;
	 * selectPlateColor clears it once a color has been set.
	 */
	public boolean plateCheckPending = false;
	/**
	 * Set when the plate came in through the intent; it skips the color prompt in onBuyClick and
	 * changes the confirm text of the arrears dialog.
	 */
	public boolean recharging = false;

	public ActivityInRoadPayCardCategoryBinding binding;

	public ArrearageService dataRepository;

	public PayCardService payCardService;

	/**
	 * Number of loads still outstanding before the progress dialog can go away. onCreate sets it
	 * to 1 or 2, and hideLoadingWhenDone parks it at -1 once done so that later calls do nothing.
	 */
	public AtomicInteger pendingRequests = new AtomicInteger(2);

	public int parkingType;

	/**
	 * Card list from the latest successful load; the adapter is created on the first such list.
	 */
	public List<ParkingPayCard> payCardList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding= DataBindingUtil.setContentView(this, R.layout.activity_in_road_pay_card_category);
		parkingType = AppUtils.getParkingType(this);

		payCardService = new PayCardService();
		dataRepository = new ArrearageService();

		// Intent extras; a missing plateColor becomes -1, which the rest of the screen treats as
		// no color chosen.
		carNumber = getIntent().getStringExtra("carNum");
		plateColor = getIntent().getIntExtra("plateColor",-1);
		cityCode = getIntent().getStringExtra("cityCode");

		binding.titleBar.backButton.setOnClickListener(new CategoryBackClickListener(this)); //返回


		// A plate passed in means recharge mode: only the card list is loaded and no progress
		// dialog is shown.
		if(CommonUtils.isNotEmpty(carNumber)){
			// Set before loadPayCards subscribes, so its callback counts down from the right
			// value.
			pendingRequests.set(1);
			loadPayCards();
			recharging = true;
			binding.titleBar.titleText.setText("充值");
			binding.plateDisplayLayout. setVisibility(View.VISIBLE);
			binding.plateInputLayout. setVisibility(View.GONE);

			String viewPlateNumberNum = carNumber;
			// Inserts a separator after the first two characters for display; for example, ABC1234
			// becomes "AB · C1234". Strings shorter than two characters are shown unchanged.
			if (viewPlateNumberNum.length() >= 2) {
				viewPlateNumberNum = viewPlateNumberNum.substring(0, 2) + " · " + carNumber.substring(2, carNumber.length());
			}
			binding.plateNumberText.setText(viewPlateNumberNum);
			binding.plateColorImage. setImageResource(LocationHelper.getPlateColorIcon(plateColor));
			//初始化车牌色
			setPlateColor(plateColor);
			binding.buyButton.setText("充值");
		}else{
			// Non-recharge mode waits on two loads, the card list and the car list, before the
			// progress dialog is dismissed.
			AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
			pendingRequests.set(2);
			loadPayCards();
			// The car list is fetched off the main thread, and its result or error is delivered to
			// the listener classes on the main thread.
			dataRepository.getCarList(null, true).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CarListLoadedConsumer(this),new CarListErrorConsumer(this));
			recharging = false;
			binding.buyButton.setText("去下单");
			binding.titleBar.titleText.setText("沈阳路内支付卡");
			binding.plateDisplayLayout. setVisibility(View.GONE);
			binding.plateInputLayout. setVisibility(View.VISIBLE);

			//初始化车辆切换对话框
			carSelectDialog = new CarListDialog(this, new CarItemSelectedListener(this), R.style.DeleteDialog, cars);
			carSelectDialog.actionListener = new CarDialogActionListener(this);

			//初始化键盘
			keyboardView = new KeyboardView2(this);
			RelativeLayout keyboradRoot = keyboardView.findViewById(R.id.keybroad_root);
			keyboradRoot.setOnTouchListener(new KeyboardTouchListener(this));

			keyboardView.setKeyboardListener(new CategoryKeyboardListener(this));
			binding.keyboardContainer. addView(keyboardView);

			//初始化车牌显示界面
			plateInputView = new CarInputView(this, plateListener, false);
			plateInputView.setShowAddCar(false);
			plateInputView.setShowHistory(false);
			plateInputView.setShowHistory(false);
			plateInputView.setShowSwitch(false);
			// Input is driven by the keyboard view added above, which plateListener.onInputClick
			// switches between its province and normal layouts.
			plateInputView.setEditable(false);
			binding.plateInputContainer. addView(plateInputView);
			plateInputView.getLayoutParams();
		}

	}

	//点击购买
	public void onBuyClick(View view) {

		// A plate is accepted only if it is non-empty, passes isValidPlateNumber and has at least
		// 7 characters; after that, a card must also be selected.
		if (CommonUtils.isNotEmpty(carNumber)&& LocationHelper.isValidPlateNumber(carNumber)&& carNumber.length() >= 7) {
			if(selectedPayCard == null){
				CommonUtils.showToast(this, "请选择金额");
				return;
			}
			// Recharge mode goes straight to the arrears check with the color from the intent.
			// Otherwise a color of -1 first opens the color prompt, and the check runs only on a
			// later buy click.
			if (recharging) {
				checkArrears(carNumber, plateColor);
			} else {
				if (plateColor == -1) {
					selectPlateColor();
				} else {
					checkArrears(carNumber, plateColor);
				}
			}
		} else {
			CommonUtils.showToast(this, getResources().getString(R.string.input_right_plate_number));
		}

	}

	//切换车辆
	public void onChooseCarClick(View view) {
		// While the keyboard is open, this button finishes plate entry; otherwise it opens the car
		// picker, which needs a non-empty cars list.
		if (binding.keyboardContainer. getVisibility()==View.VISIBLE) {
			confirmCarInput();
		} else {
			if (!CommonUtils.hasItems(cars)) {
				CommonUtils.showToast(this, "暂无车辆");
				return;
			}
			carSelectDialog.show();
			if (carDialogFresh) {
				carSelectDialog.carList = cars;
				carSelectDialog.refreshCarList();
				carDialogFresh = false;
			}
			carSelectDialog.getWindow().setGravity(Gravity. BOTTOM);
		}
	}

	public final void selectPlateColor() {
		// The plate type decides whether the color is picked by hand. Type 1, or type 2 without a
		// trailing 学, opens the color dialog; any other type is stored directly as the color
		// value.
		int carType = LocationHelper.getPlateType(carNumber);
		if ((carType == 2 && !carNumber.endsWith("学")) || carType == 1) {

			PlateColorDialog.OnColorSelectedListener listener = new PlateColorDialog.OnColorSelectedListener() {
				@Override public void onColorSelected(int color) {
					setPlateColor(color);
					plateCheckPending = false;
				}
				@Override public void onCancel(View view) {

				}
			};
			// The dialog gets the plate and auto-detect on. A chosen color updates plateColor and
			// clears plateCheckPending, while cancel leaves both unchanged.
			PlateColorDialog plateColorDialog = new PlateColorDialog(this, R.style.Dialog, listener);
			plateColorDialog.autoDetect = true;
			plateColorDialog.plateNumber = carNumber;
			plateColorDialog.show();
		} else {
			plateCheckPending = false;
			setPlateColor(carType);
		}
	}

	public final void confirmCarInput() {
		// Acts only while the keyboard is showing: it hides the keyboard and takes the entered
		// plate.
		if (binding.keyboardContainer. getVisibility()==View.VISIBLE) {
			binding.keyboardContainer. setVisibility(View.GONE);
			// carNumber keeps the trimmed text, while the checks below use the untrimmed value.
			carNumber = plateInputView.getCarNum().trim();
			String carNum = plateInputView.getCarNum();
			// A plate that is empty, shorter than 7 characters, or fails the validity check resets
			// the color to -1 and shows an error prompt whose button only dismisses it.
			if (carNum == null || "".equals(carNum) || carNum.length() < 7) {
				setPlateColor(-1);
				ConfirmDialog.OnConfirmListener listener = new ConfirmDialog.OnConfirmListener() {
					@Override public void onConfirm(ConfirmDialog m) {
						AppUtils.dismissConfirmDialog();
					}
				};
				AppUtils.showConfirmDialog(this, null, getResources().getString(R.string.input_right_plate_number), "确定", listener);
			}else if (LocationHelper.isValidPlateNumber(carNum)) {
				// A valid plate asks for a color only when plateCheckPending is set.
				if (plateCheckPending) {
					selectPlateColor();
				}
			} else {
				setPlateColor(-1);
				ConfirmDialog.OnConfirmListener listener = new ConfirmDialog.OnConfirmListener() {
					@Override public void onConfirm(ConfirmDialog m) {
						AppUtils.dismissConfirmDialog();
					}
				};
				AppUtils.showConfirmDialog(this, null, getResources().getString(R.string.input_right_plate_number), "确定", listener);
			}
		}
	}

	/**
	 * Callbacks from the plate input view: input clicks and car selection drive the keyboard, and
	 * both list callbacks hide the car list.
	 */
	public CarInputView.CarInputQueryListener plateListener = new CarInputView.CarInputQueryListener() {


		@Override public void onAddCar() {
			//重新添加车辆
			finishActivitiesOfClasses(CarInfoActivity.class);
			Intent intent = new Intent(InRoadPayCardCategoryActivity.this, CarInfoActivity.class);
			startActivity(intent);
		}

		@Override public void onInputChanged(String curValue) {//输入车牌的时候
		}

		@Override public void onCarSelected(Car car,int maxCount) {//选中弹窗的车牌号时
			keyboardView.showNormalKeyboard(maxCount, false);
		}

		// When changed is true, a hidden keyboard is shown again; a count of 1 shows the province
		// layout, and any other count shows the normal layout.
		@Override public void onInputClick(int count, boolean changed) {//点击键盘后触发事件
			if (changed) {//点击输入键盘自动显示
				if (binding.keyboardContainer.getVisibility() == View.GONE) {
					binding.keyboardContainer. setVisibility(View.VISIBLE);
				}
			}
			if (count == 1) {
				keyboardView.showProvinceKeyboard(count, changed);//显示省份界面
			} else {
				keyboardView.showNormalKeyboard(count, changed);//显示正常界面
			}
		}

		@Override public void onListShow() {
			plateInputView.hideCarList();
		}

		@Override public void onListDismiss() {
			plateInputView.hideCarList();
		}
	};

	/**
	 * Counts down one finished load; when the count reaches zero, it is parked at -1 and the
	 * progress dialog is dismissed. For example, non-recharge mode starts at 2: the card list
	 * finishes (2 to 1), then the other load finishes (1 to 0, set to -1, dialog dismissed).
	 * Further calls then find a count that is not positive and do nothing.
	 */
	public static void hideLoadingWhenDone(InRoadPayCardCategoryActivity target) {
		if (target.pendingRequests.get() > 0) {
			if (target.pendingRequests.decrementAndGet() == 0) {
				target.pendingRequests.set(-1);
				AppUtils.dismissProgressDialog();
			}
		}
	}

	/**
	 * Fetches the card list for cityCode with the current user token off the main thread and
	 * updates the grid on the main thread; both success and failure count down pendingRequests.
	 */
	public void loadPayCards() {
		payCardService.getPayCards(cityCode, AppConfig.getInstance().userToken)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(new io.reactivex.functions.Consumer() {
					@Override
					public void accept(Object o) throws Exception {
						Response responseData = (Response) o;
						if (responseData.isSuccessful()) {
							// The raw Response body is cast to the card list.
							payCardList = (List) responseData.body();
							//加载数据
							if(CommonUtils.hasItems(payCardList)) {
								binding.payCardLayout.setVisibility(View.VISIBLE);
								binding.emptyLayout.setVisibility(View.GONE);
								if(CommonUtils.isNotEmpty(null)) {
									if(payCardList.size()>0){
										payCardList.get(DEFAULT_INDEX).getOptionId();
										throw new NullPointerException();
									}else{
										if(selectedPayCard == null) {
											selectedPayCard = payCardList.get(DEFAULT_INDEX);
										}
									}
								}else if (CommonUtils.hasItems(payCardList)) { //默认选中第一个
									selectedPayCard = payCardList.get(DEFAULT_INDEX);
								}
							}else{
								binding.payCardLayout.setVisibility(View.GONE);
								binding.emptyLayout.setVisibility(View.VISIBLE);
							}
							// The first response creates the adapter and a three-column vertical
							// grid; later responses only notify the existing adapter.
							if (payCardAdapter == null) {
								payCardAdapter = new PayCardAdapter(payCardList, DEFAULT_INDEX);
								payCardAdapter.onItemClickListener = new PayCardItemClickListener(InRoadPayCardCategoryActivity.this);
								binding.payCardRecycler.setAdapter(payCardAdapter);
								binding.payCardRecycler.setLayoutManager(new GridLayoutManager(InRoadPayCardCategoryActivity.this, 3, GridLayoutManager.VERTICAL, false));
							} else {
								payCardAdapter.notifyDataSetChanged();
							}
						} else {
							// A server error shows a message parsed from the status code and the
							// error body; reading the body can throw IOException, which is only
							// printed.
							try {
								CommonUtils.showToast(InRoadPayCardCategoryActivity.this, CommonUtils.parseErrorMessage(responseData.code(), responseData.errorBody().string(), null));
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						// This guard skips the countdown once the counter has been parked at -1.
						if (pendingRequests.get() > 0) {
							hideLoadingWhenDone(InRoadPayCardCategoryActivity.this);
						}
					}},
				new io.reactivex.functions.Consumer() {
					@Override
					public void accept(Object o) throws Exception {
						// Request failures also count down, so the progress dialog is still
						// dismissed.
						Throwable throwable = (Throwable) o;
						CommonUtils.showToast(InRoadPayCardCategoryActivity.this,CommonUtils.getErrorMessage(throwable));

						if (pendingRequests.get() > 0) {
							hideLoadingWhenDone(InRoadPayCardCategoryActivity.this);
						}
					}
				});
	}

	/**
	 * Shows a progress dialog and asks the arrears endpoint for records on this plate and color.
	 * Any returned record opens the arrears dialog; none goes straight to the order screen, and an
	 * error shows only a toast.
	 */
	public final void checkArrears(String carNo, int plateColor) {
		AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
		String url = null;
		// Car id joins plate and color; for example, plate ABC1234 with color 1 gives "ABC1234-1".
		String carId = carNo + "-" + plateColor;
		String city = cityCode;
		ArrearageApi arrearageApi = AppUtils.getApiRetrofit().create(ArrearageApi.class);
		if (TextUtils.isEmpty(null)) {
			// The query holds this car id, a page limit of 1, statuses 1 and 3, and parameter type
			// 2, plus city when it is known; it is appended to the path as a query string.
			HashMap params = new HashMap(4);
			params.put("car_ids", carId);
			params.put("page_limit", "1");
			params.put("status", "1,3");
			params.put("parameter_type", String.valueOf(2));
			if (!TextUtils.isEmpty(city)) {
				params.put("city", city);
			}
			url = "arrearage_records?" + CommonUtils.buildQuery(params);
		}
		arrearageApi.getArrearageRecords(url)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(new io.reactivex.functions.Consumer() {
				@Override
				public void accept(Object o) throws Exception {
					Response responseData = (Response) o;
					// The progress dialog is dismissed before branching, so it does not remain
					// over the next dialog or screen.
					AppUtils.dismissProgressDialog();
					if (responseData.isSuccessful()) {
						if (CommonUtils.hasItems((List) responseData.body())) {
							showArrearsDialog(carNo);
						} else {
							openSubmitOrder(InRoadPayCardCategoryActivity.this);
						}
					} else {
						try {
							CommonUtils.showToast(InRoadPayCardCategoryActivity.this, CommonUtils.parseErrorMessage(responseData.code(), responseData.errorBody().string(), null));
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}, new io.reactivex.functions.Consumer() {
				@Override
				public void accept(Object o) throws Exception {
					Throwable throwable = (Throwable) o;
					AppUtils.dismissProgressDialog();
					CommonUtils.showToast(InRoadPayCardCategoryActivity.this, CommonUtils.getErrorMessage(throwable));
				}
			});
	}

	/**
	 * Stores the color and shows its icon only for positive values; 0 or -1 hides the icon.
	 */
	public final void setPlateColor(int plateColor) {
		this.plateColor = plateColor;
		if (plateColor > 0) {
			binding.plateColorIcon. setVisibility(View.VISIBLE);
			binding.plateColorIcon. setImageResource(LocationHelper.getPlateColorIcon(plateColor));
		} else {
			binding.plateColorIcon. setVisibility(View.GONE);
		}
	}

	public final void showArrearsDialog(String carNo) {
		String hintText = "车牌号" + carNo + "\n路内泊位有欠费，充值部分会优先抵扣欠费请您确认是否购买";
		String okText = "去下单";
		// The confirm text follows the mode, so recharge mode gets its own label.
		if (recharging) {
			okText = "去充值";
		}
		final AgreementOverTimeDialog dialog = new AgreementOverTimeDialog(this, R.style.Dialog, hintText, okText, "再想想", new ArrearsConfirmListener(this), new ArrearsCancelListener(this));
		// Neither back nor a tap outside closes the dialog, so the user must choose one of its two
		// buttons.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Passes the selected card as a parcelable extra, along with plate, color and city, under the
	 * keys InRoadPayCardSubmitOrderActivity reads in onCreate.
	 */
	public static void openSubmitOrder(InRoadPayCardCategoryActivity activity) {
		Intent intent = new Intent(activity, InRoadPayCardSubmitOrderActivity.class);
		intent.putExtra("curParkingPayCard", activity.selectedPayCard);
		intent.putExtra("carNum", activity.carNumber);
		intent.putExtra("plateColor", activity.plateColor);
		intent.putExtra("cityCode", activity.cityCode);
		activity.startActivity(intent);
	}
}
