/*
 * Collects a vehicle's plate, type and a photo of its vehicle license, reads the license through
 * OCR, and asks the user to confirm the recognized details before submitting. onCreate builds the
 * plate input and on-screen keyboard, sizes the photo area, and starts loading the user's cars and
 * the car-type list. Tapping the photo asks for camera permission, then opens the camera with
 * request code 5, which writes to the app's save file. A successful result for that code sends the
 * same file to vehicle-license recognition. onCommitClick checks the plate, type and photo, then
 * shows an info dialog whose editable parts depend on needReview. On finish, a non-null carNum is
 * broadcast locally.
 */
package com.zaltelin.ui.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.idcardquality.IDcardQualityProcess;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;
import com.rallenex.biz_apollo.bo.Car;

import app.parking.databinding.DialogCarIdentityInfoLayoutBinding;
import app.parking.ui.BackClickListener;

import core.common.api.model.CarType;
import common.net.api.model.response.ApiResponse;
import core.common.api.model.response.ResultCode;
import core.common.api.service.car.CarIdentityApi;
import core.common.api.service.car.CarIdentityService;
import core.common.api.service.license.CarLicenseInfo;
import common.net.api.sign.SignUtils;
import core.sdk.api.service.car.ArrearageService;
import core.common.base.lib.util.CommonUtils;
import lib.core.permission.LocationPermissions;
import core.common.permission.PermissionCallback;
import app.parking.constant.BroadcastActions;
import core.parking.constant.RequestCode;
import core.parking.ocr.listener.OcrResultListener;
import core.parking.helper.LocationHelper;
import core.parking.ui.adapter.CarTypeAdapter;
import core.parking.ui.keyboard.CarInputView;
import core.parking.ui.keyboard.KeyboardView2;
import core.parking.ui.wallet.AddressEditClickListener;
import core.parking.ui.wallet.CarInfoDialogListener;
import core.parking.ui.wallet.CarListConsumer;
import core.parking.ui.wallet.CarListErrorConsumer;
import core.parking.ui.wallet.DateSelectClickListener;
import core.parking.ui.wallet.MessageDialogListener;
import core.parking.ui.wallet.OcrLicenseListener;
import core.parking.ui.wallet.OwnerEditClickListener;
import core.parking.ui.wallet.PermissionTipListener;
import core.parking.ui.wallet.RepeatAuthListener;
import core.parking.ui.wallet.UploadImageCallback;
import core.parking.ui.wallet.UploadTipListener;
import core.parking.ui.wallet.VehicleLicenseRecognizeListener;
import core.parking.ui.widget.dialog.CarListDialog;
import core.parking.ui.widget.dialog.CarTypeDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.parking.ui.widget.dialog.DescriptionDialog;
import core.parking.ui.widget.dialog.MessageDialog;
import core.parking.ui.widget.dialog.TwoButtonDialog;
import core.parking.util.AppUtils;
import core.vendor.ocr.license.init.OcrLicenseHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import lib.app.ui.dialog.popup.DatePopup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements PermissionCallback so CommonUtils.handlePermissionsResult can report the
 * camera-permission outcome back to this activity.
 */
public class UploadCarIdentityPicActivity extends BaseActivity implements PermissionCallback {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Filled from the default display in onCreate and used only to derive contentWidth.
     */
    public DisplayMetrics displayMetrics = new DisplayMetrics();
    public int contentWidth;
    public int imageHeight;

    public RelativeLayout inputCarContainer;
    public CarInputView carInputView;
    public RelativeLayout keyboardContainer;
    public KeyboardView2 keyboardView;
    public TextView carTypeTv;
    public ImageView identityImageView;
    public TextView identityTipTv;
    public ArrearageService listService;
    public CarIdentityService uploadService;
    public int identityFrom;
    public ArrayList<Car> carList;
    public String carNum;
    public boolean carTypeLoading;
    /**
     * Stays true until the history dialog is first shown; at that point the dialog's list is
     * reassigned and refreshed once.
     */
    public boolean firstShow = true;
    public CarListDialog carHistoryDialog;
    /**
     * onCommitClick refuses to continue while this is null, and resetIdentityImage sets it back to
     * null.
     */
    public String frontImagePath;
    /**
     * Starts as the "carLicenses" intent extra and is overwritten with the entered plate on each
     * commit that passes validation; the previous value is how a plate change is detected.
     */
    public String carLicenseNo;
    public DialogCarIdentityInfoLayoutBinding dialogBinding;
    public DatePopup pendingCarInfo;
    public String pendingCarNum;
    public CarLicenseInfo carLicenseInfo;
    /**
     * When true, the confirmation dialog exposes owner, address and date editing. It is cleared if
     * the user commits a plate different from carLicenseNo.
     */
    public boolean needReview = false;

    /**
     * uploadImage reads this path and only starts an upload when CommonUtils.isNotBlank accepts
     * it.
     */
    public String imagePath = "";

    /**
     * Shows a single-button dialog. The isFinishing check matters because showing a dialog on a
     * finishing activity can throw.
     */
    public static void showMessageDialog(UploadCarIdentityPicActivity activity, String title, String message) {
        Objects.requireNonNull(activity);
        MessageDialog dialog = new MessageDialog(activity, R.style.Dialog, null, new MessageDialogListener(activity));
        dialog.showCancel = false;
        dialog.title = title;
        dialog.message = message;
        dialog.confirmText = "确认";
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a blocking progress dialog, then hands the file to CarIdentityService.uploadImage;
     * UploadImageCallback receives the outcome. Nothing happens when imagePath is blank.
     */
    public static void uploadImage(UploadCarIdentityPicActivity activity) {
        if (CommonUtils.isNotBlank(activity.imagePath)) {
            AppUtils.showProgressDialog(activity, activity.getResources().getString(R.string.pleawse_wait),
                    activity.getResources().getString(R.string.data_uploading), false, null);
            File file = new File(activity.imagePath);
            activity.uploadService.uploadImage(file, "1", new UploadImageCallback(activity));
        }
    }

    /**
     * Shows a two-button dialog with the plate embedded in its message; RepeatAuthListener handles
     * both buttons.
     */
    public static void showRepeatAuthDialog(UploadCarIdentityPicActivity activity, String carNum) {
        Objects.requireNonNull(activity);
        Dialog dialog = new TwoButtonDialog(activity, R.style.Dialog, "重复认证", "取消", "确认",
                "车牌号：" + carNum + "\n此车牌已有用户发起认证，你暂时无法认证。", new RepeatAuthListener(activity));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Returns the photo area to its placeholder state. Clearing frontImagePath means onCommitClick
     * will ask for a new photo.
     */
    public static void resetIdentityImage(UploadCarIdentityPicActivity activity) {
        activity.imagePath = null;
        activity.frontImagePath = null;
        activity.identityImageView.setPadding(0, activity.getResources().getDimensionPixelSize(R.dimen.car_identity_image_margin_top),
                0, activity.getResources().getDimensionPixelSize(R.dimen.car_identity_image_margin_bottom));
        activity.identityImageView.setImageResource(R.drawable.car_identity_front);
        activity.identityImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        activity.identityTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_car_identity_pic);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width minus 15dp on each side. For example, 1080 px at density 3 gives 1080 - 45
        // * 2 = 990; the line below then yields 990 * 218 / 354 = 609 through integer division.
        contentWidth = displayMetrics.widthPixels - AppUtils.dp2px(this, 15.0F) * 2;
        // keep the license card's 354:218 aspect ratio
        imageHeight = contentWidth * 218 / 354;
        listService = new ArrearageService();
        uploadService = new CarIdentityService();
        RelativeLayout title = (RelativeLayout) findViewById(R.id.upload_identity_pic_title);
        TextView titleName = (TextView) title.findViewById(R.id.common_title_name);
        titleName.setText("上传行驶证");
        title.findViewById(R.id.common_title_back).setOnClickListener(new BackClickListener(this));
        keyboardContainer = (RelativeLayout) findViewById(R.id.keyboard_container);
        // The keyboard is built in code and fed through keyboardListener, which forwards each key
        // or delete to carInputView.
        keyboardView = new KeyboardView2(this);
        keyboardView.setKeyboardListener(keyboardListener);
        keyboardContainer.addView(keyboardView);

        inputCarContainer = (RelativeLayout) findViewById(R.id.input_car_container);
        // The input reports cursor moves and history taps through carInputListener, which decides
        // which keyboard page to show.
        carInputView = new CarInputView(this, carInputListener, false);
        carInputView.setTipText("请输入要添加的车牌");
        carInputView.setBtnText("添加");
        inputCarContainer.addView(carInputView);
        carInputView.setInputEnabled(true);
        carInputView.setButtonVisible(false);
        carInputView.setHistoryVisible(false);
        // Defaults to 1 when the extra is absent.
        identityFrom = getIntent().getIntExtra("car_identity_from", 1);
        carLicenseNo = getIntent().getStringExtra("carLicenses");
        // A plate passed in by the caller is pre-filled, and the keyboard is hidden because typing
        // is not needed.
        if (CommonUtils.isNotEmpty(carLicenseNo)) {
            carInputView.setHistoryCar(carLicenseNo);
            keyboardView.hide();
        }
        // Any touch on the main container hides the plate keyboard.
        findViewById(R.id.container_ll).setOnTouchListener(containerTouchListener);
        carTypeTv = (TextView) findViewById(R.id.car_type_tv);
        identityTipTv = (TextView) findViewById(R.id.car_identity_tv);
        identityImageView = (ImageView) findViewById(R.id.car_identity_iv);
        // Applies the height computed above so the photo box keeps the card's proportions at the
        // current width.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) identityImageView.getLayoutParams();
        params.height = imageHeight;
        identityImageView.setLayoutParams(params);
        TextView tip = (TextView) findViewById(R.id.tip_title_tv);
        String realName = getIntent().getStringExtra("user_real_name");
        SpannableString ss;
        // Without a real name, an empty string fills the format slot; otherwise the name is
        // wrapped in quotation marks first.
        if (!CommonUtils.isNotEmpty(realName)) {
            ss = new SpannableString(String.format(getString(R.string.upload_car_identity_tip_title), ""));
        } else {
            realName = "“" + realName + "”";
            ss = new SpannableString(String.format(getString(R.string.upload_car_identity_tip_title), realName));
        }
        tip.setText(ss);
        // Queries the user's cars on the IO scheduler and delivers the result or error on the main
        // thread.
        listService.queryCars(null, true)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CarListConsumer(this), new CarListErrorConsumer(this));
        // This first load runs with carTypeLoading false, so a success only stores the list, and
        // no progress dialog is dismissed.
        getCarTypes();
        // Initializes the OCR license before any recognition call; OcrLicenseListener receives the
        // result.
        OcrLicenseHelper.init(this, OCR.getInstance(this).getLicense(), new OcrLicenseListener(this));
        final TextView content1 = (TextView) findViewById(R.id.upload_car_content1_tv);
        final TextView content2 = (TextView) findViewById(R.id.upload_car_content2_tv);
        content1.setText(getResources().getString(R.string.upload_car_identity_top_content1));
        content2.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        IDcardQualityProcess.a().c();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String perms[], int[] grantResults) {
        // Type 3 matches the request made in onCarIdentityFrontClick, so the outcome returns
        // through this PermissionCallback.
        CommonUtils.handlePermissionsResult(this, 3, perms, grantResults, this);
    }

    @Override
    public void onPermissionGranted() {
        // Each granted-permission callback leads straight to the camera.
        goToCamera();
    }

    @Override
    public void onPermissionsDenied(int type, String[] permissions) {

    }

    @Override
    public void onPermissionsNeverAsk(int type, String[] permissions) {
        // Once the user has chosen never to be asked again, a request cannot show a prompt, so the
        // dialog offers the app settings screen instead.
        AppUtils.showPermissionDialog(this, getString(R.string.need_get_permission_tip), String.format(getString(R.string.need_get_permission_content), CommonUtils.getPermissionNames(permissions)), false, new ConfirmDialog.Listener() {
            @Override
            public void onConfirm(ConfirmDialog Dialog) {
                AppUtils.openAppSettings(UploadCarIdentityPicActivity.this);
                Dialog.dismiss();
            }
        });

    }

    @Override
    public void onAllPermissionsGranted() {
        goToCamera();
    }

    @Override
    public void onPermissionsGranted(int type, String[] permissions) {
        goToCamera();
    }

    @Override
    public void finish() {
        // Sends CAR_BIND_SUCCESS with the plate only when the carNum field is set, before the
        // activity closes.
        if (carNum != null) {
            Intent intent = new Intent(BroadcastActions.CAR_BIND_SUCCESS);
            intent.putExtra("carNum", carNum);
            LocalBroadcastManager
                    .getInstance(this)
                    .sendBroadcast(intent);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Only a RESULT_OK for request code 5, the one goToCamera uses, starts
                // recognition; other results just reach super.
                if (RequestCode.values()[requestCode].ordinal() == 5) {
                    if (resultCode == Activity.RESULT_OK) {
                        goToRecognizeIdentity();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onCarIdentityFrontClick(View view) {
        keyboardView.hide();
        // Hides the keyboard first so it does not cover the permission prompt. Permission type 3
        // ties this request to onRequestPermissionsResult.
        CommonUtils.requestPermissions(this, LocationPermissions.CAMERA, 3, this);
    }

    public final void goToCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        // The camera writes to the same save file that goToRecognizeIdentity later reads, which is
        // how the captured photo reaches OCR.
        intent.putExtra("outputFilePath", AppUtils.getSaveFile(this).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, 5);
    }

    public final void goToRecognizeIdentity() {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), "行驶证识别中…", false, null);
        // Recomputes the same save-file path the camera was given; VehicleLicenseRecognizeListener
        // receives the path along with the result.
        final String filePath = AppUtils.getSaveFile(this).getAbsolutePath();
        VehicleLicenseRecognizeListener listener = new VehicleLicenseRecognizeListener(this, filePath);
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        // Recognition is asynchronous, so the progress dialog shown above stays up until the
        // listener handles the result.
        OCR.getInstance(this).recognizeVehicleLicense(param, new OcrResultListener(listener));
    }

    /**
     * Loads car types into carTypes. When carTypeLoading is set, it also owns the progress dialog
     * that onSelectCarTypeClick opened. On every path (success, error code, bad signature, HTTP
     * error, network failure) it resets carTypeLoading and dismisses that dialog if it was
     * loading.
     */
    public final void getCarTypes() {
        CarIdentityService service = uploadService;
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResp = null;
                String message = null;
                if (response.isSuccessful()) {
                    apiResp = response.body();
                    apiResp.parse();
                    // The body is used only after its signature passes SignUtils.verify; otherwise
                    // the user sees a signature-error toast.
                    if (SignUtils.verify(apiResp)) {
                        Map<String, String> data = SignUtils.getDataMap(apiResp);
                        int statusCode = ApiResponse.getCode(data);
                        ResultCode successCode = ResultCode.SUCCESS_CODE;
                        // Status 0 is treated as success.
                        if (statusCode == 0) {
                            carTypes = apiResp.parseList("car_type", data, CarType.class);
                            if (carTypeLoading && CommonUtils.isNotEmptyList(carTypes)) {
                                // Reopens the type picker the user originally tapped.
                                // carTypeLoading is still true here, but the non-empty list sends
                                // onSelectCarTypeClick down its dialog path rather than reloading.
                                onSelectCarTypeClick(null);
                            }
                        } else {
                            message = ApiResponse.formatMessage(statusCode, ApiResponse.getMessage(data));
                            CommonUtils.showToast(UploadCarIdentityPicActivity.this, message);
                        }
                    } else {
                        message = "服务端签名错误";
                        CommonUtils.showToast(UploadCarIdentityPicActivity.this, message);
                    }
                    if (carTypeLoading) {
                        AppUtils.dismissProgressDialog();
                    }
                    carTypeLoading = false;
                } else {
                    try {
                        // For a non-2xx response, the error body is read into a message. If
                        // reading fails, message stays null and is still passed to the toast
                        // below.
                        message = CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (carTypeLoading) {
                        AppUtils.dismissProgressDialog();
                    }
                    carTypeLoading = false;
                    CommonUtils.showToast(UploadCarIdentityPicActivity.this, message);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (carTypeLoading) {
                    AppUtils.dismissProgressDialog();
                }
                carTypeLoading = false;
                CommonUtils.showToast(UploadCarIdentityPicActivity.this, CommonUtils.getErrorMessage(t));
            }
        };
        Objects.requireNonNull(service);
        // Parameters are signed by SignUtils.buildParams, and the call is queued so the callback
        // runs asynchronously.
        CommonUtils.getRetrofit().create(CarIdentityApi.class).queryCarTypes(SignUtils.buildParams(null)).enqueue(callback);
    }

    public CarTypeDialog carTypeDialog;
    public List<CarType> carTypes = null;
    public CarType selectedCarType;

    public DateTimePickerView dateTimePicker = null;
    public CarInputView.CarInputQueryListener carInputListener = new CarInputView.CarInputQueryListener() {
        @Override
        public void onQuery(String plateId) {

        }

        @Override
        public void onCarSelected(Car car, int index) {
            keyboardView.showKeyboard(index, false);
        }

        @Override
        public void onCursorChanged(int index, boolean removeWorld) {
            // Position 1 gets the letter-only keyboard; every other position gets the general
            // keyboard.
            if (1 == index)
                keyboardView.showLetterKeyboard(index, removeWorld);
            else
                keyboardView.showKeyboard(index, removeWorld);
        }

        @Override
        public void onHistoryClick() {
            keyboardView.hide();
            // With no cars loaded yet, a toast is shown and no dialog is opened.
            if (!CommonUtils.isNotEmptyList(carList)) {
                CommonUtils.showToast(UploadCarIdentityPicActivity.this, "暂无车辆");
                return;
            }

            // The dialog is created once and reused on later taps.
            if (carHistoryDialog == null) {
                carHistoryDialog = new CarListDialog(UploadCarIdentityPicActivity.this, carHistorySelectListener, R.style.DeleteDialog, carList);
            }
            carHistoryDialog.show();
            // On the first show only, the current carList is assigned and refreshed.
            if (firstShow) {
                carHistoryDialog.cars = carList;
                carHistoryDialog.refresh();
                firstShow = false;
            }
            // Gravity is set after show so the dialog's window is positioned at the bottom of the
            // screen.
            carHistoryDialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        @Override
        public void onClearClick() {
            carInputView.clear();
        }

        @Override
        public void onAddClick() {
        }
    };
    public KeyboardView2.PlateKeyboardListener keyboardListener = new KeyboardView2.PlateKeyboardListener() {
        @Override
        public void onKeyClick(String keyBoardChar, int index) {
            carInputView.inputChar(keyBoardChar, index);
        }

        @Override
        public void onDeleteClick(int index) {
            carInputView.deleteChar(index);
        }
    };

    public void onCommitClick(View v) {
        String carNum = carInputView.getCarNum();
        // Rejects null, empty or short plates; for example, a six-character entry fails here,
        // while a seven-character one goes on to LocationHelper.isValidPlate.
        if (carNum == null || "".equals(carNum) || carNum.length() < 7) {
            CommonUtils.showToast(this, getResources().getString(R.string.input_right_plate_number));
            return;
        }

        if (!LocationHelper.isValidPlate(carNum)) {
            CommonUtils.showToast(this, getResources().getString(R.string.input_right_plate_number));
            return;
        }

        if (null == selectedCarType) {
            CommonUtils.showToast(this, "请选择车辆类型");
            return;
        }

        if (null == frontImagePath) {
            CommonUtils.showToast(this, "请上传行驶证正面照片");
            return;
        }

        // Review mode stays on only while the plate matches the one it was set for.
        if (needReview && !carNum.equals(carLicenseNo)) {
            needReview = false;
        }
        carLicenseNo = carNum;
        // A fresh binding is inflated on each commit, and dialogBinding keeps the latest one for
        // the date, owner and address listeners.
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_car_identity_info_layout, null, false);
        DescriptionDialog carInfoDialog = new DescriptionDialog(this, dialogBinding.getRoot(), new CarInfoDialogListener(this));
        String licenseDate = carLicenseInfo.registerDate;
        try {
            // Converts the registration date from yyyyMMdd to yyyy.MM.dd, so 20190315 becomes
            // 2019.03.15. If conversion throws, the date view keeps its inflated text.
            dialogBinding.dateTv.setText(CommonUtils.formatDate(licenseDate, "yyyyMMdd", "yyyy.MM.dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Owner and address start disabled; the edit icons shown in review mode give access to
        // changing them.
        dialogBinding.ownerTv.setEnabled(false);
        dialogBinding.addressTv.setEnabled(false);
        dialogBinding.ownerTv.setText(carLicenseInfo.owner);
        dialogBinding.addressTv.setText(carLicenseInfo.address);
        dialogBinding.dateSelectIv.setOnClickListener(new DateSelectClickListener(this));
        dialogBinding.ownerEditIv.setOnClickListener(new OwnerEditClickListener(this));
        dialogBinding.addressEditIv.setOnClickListener(new AddressEditClickListener(this));
        if (needReview) {
            dialogBinding.ownerEditIv.setVisibility(View.VISIBLE);
            dialogBinding.addressEditIv.setVisibility(View.VISIBLE);
            dialogBinding.dateSelectIv.setVisibility(View.VISIBLE);
            dialogBinding.tipTv.setText(getResources().getString(R.string.car_identity_tip, "提交审核"));
            carInfoDialog.confirmText = "提交审核";
        } else {
            dialogBinding.ownerEditIv.setVisibility(View.GONE);
            dialogBinding.addressEditIv.setVisibility(View.GONE);
            dialogBinding.tipTv.setText(getResources().getString(R.string.car_identity_tip, "确认"));
            // Outside review mode, the date picker icon appears only when the recognized
            // registration date is empty.
            if (!CommonUtils.isNotEmpty(licenseDate))
                dialogBinding.dateSelectIv.setVisibility(View.VISIBLE);
            else
                dialogBinding.dateSelectIv.setVisibility(View.GONE);
            carInfoDialog.confirmText = "确认";
        }
        carInfoDialog.setCancelable(true);
        // The back key can cancel, but touching outside cannot, so a stray tap does not dismiss
        // the confirmation.
        carInfoDialog.setCanceledOnTouchOutside(false);
        carInfoDialog.title = "请确认以下信息";
        carInfoDialog.cancelText = "取消";
        carInfoDialog.show();
    }

    public final void toolTip() {
        AppUtils.showAlertDialog(this, null, "恭喜，成功开启查看停车记录权限", "知道了", true, true, new PermissionTipListener(this));
    }

    public final void showUploadSuccessTip() {
        AppUtils.showAlertDialog(this, null, "上传成功，点击停车图片即可查看", "知道了", true, true, new UploadTipListener(this));
    }

    public void onSelectCarTypeClick(View v) {
        keyboardView.hide();
        // With no types loaded, it sets carTypeLoading and shows a progress dialog. It then
        // reloads, and getCarTypes reopens this picker on success.
        if (!CommonUtils.isNotEmptyList(carTypes)) {
            carTypeLoading = true;
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
            getCarTypes();
            return;
        }

        // The picker and its selection callback are created once, bound to the carTypes list
        // present at that moment.
        if (null == carTypeDialog) {
            carTypeDialog = new CarTypeDialog(this, "选择车辆类型", null, carTypes);
            carTypeDialog.selectCallback = new CarTypeDialog.SelectCallback() {
                @Override
                public void onSelected(CarType selectedData) {
                    selectedCarType = selectedData;
                    String showText = null;
                    // Shows the type name, or falls back to the plate type when the name is empty.
                    if (CommonUtils.isNotEmpty(selectedCarType.getTypeName())) {
                        showText = selectedCarType.getTypeName();
                    } else {
                        showText = selectedCarType.getPlateType();
                    }
                    carTypeTv.setText(showText);
                }
            };
        }

        carTypeDialog.show();

        // Pre-selects the current choice by list position; indexOf gives -1 if that object is not
        // in carTypes.
        if (null != selectedCarType) {
            carTypeDialog.selectedIndex = carTypes.indexOf(selectedCarType);
            CarTypeAdapter adapter = carTypeDialog.adapter;
        }
    }

    public CarListDialog.CarListDialogListener carHistorySelectListener = new CarListDialog.CarListDialogListener() {
        @Override
        public void onCarSelected(String car) {
            carInputView.setHistoryCar(car);
            // After a history pick fills the plate, the keyboard opens at one past the plate
            // length, for example index 8 for a seven-character plate.
            keyboardView.showKeyboard(car.length() + 1, false);
        }
    };

    public View.OnTouchListener containerTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            keyboardView.hide();
            // Returning false leaves the event unconsumed, so the touched views still receive it
            // after the keyboard hides.
            return false;
        }
    };

}
