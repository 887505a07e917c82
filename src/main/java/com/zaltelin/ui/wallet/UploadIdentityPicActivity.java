/*
 * Lets the user supply the front and back of an identity card, by camera or from a picked file,
 * then reads it with the Baidu OCR SDK and uploads the image. A click sets side (1 front, 2 back)
 * and asks for the camera permission. Any granted callback reaches showPickDialog, which either
 * starts the camera (request 4) or shows a pick dialog whose files go to the crop screen (request
 * 3). Camera and crop results both end in recognizeIdCard, which stores the recognized name and
 * number or dates and uploads the file. onCommitClick then shows the stored values for
 * confirmation.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idcardquality.IDcardQualityProcess;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.zaltelin.R;
import com.zaltelin.ui.CutPhotoActivity;
import com.zaltelin.ui.base.BaseActivity;

import core.parking.constant.RequestCode;
import core.app.ui.dialog.PickPhotoDialog;
import core.app.ui.dialog.TipDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.app.ui.wallet.CancelRecognizeListener;
import core.app.ui.wallet.IdentityConfirmListener;
import core.app.ui.wallet.LicenseListener;
import core.app.ui.wallet.LoadIdentityPictureListener;
import core.app.ui.wallet.RetryRecognizeListener;
import core.app.ui.wallet.SaveIdentityPictureListener;
import core.app.ui.wallet.UploadIdentityBackListener;
import core.app.util.AppUtils;
import core.ocr.support.auth.license.LicenseUtils;
import core.sdk.common.base.util.CommonUtils;
import core.sdk.network.api.upload.ImageUploadService;
import lib.core.permission.LocationPermissions;
import core.sdk.permission.PermissionCallback;

import java.io.File;
import java.text.ParseException;

public class UploadIdentityPicActivity extends BaseActivity implements PermissionCallback
{
    /**
     * Which card face the next capture is for: 1 front, 2 back. It must be set before the camera
     * or crop result arrives, because onActivityResult and startCamera branch on it, and any other
     * value makes both do nothing.
     */
    public int side;// 正反面            
    /**
     * When true, showPickDialog skips the pick dialog and opens the camera directly; showMessage
     * resets it to false before offering a retry.
     */
    public boolean useCamera = false;
    public String name;// 识别的姓名 
    public String idNumber;// 识别的身份证号码  
    /**
     * Back-side dates as recognized; a long-term card's expiry is stored as the sentinel
     * "99991230", which onCommitClick turns back into the word 长期.
     */
    public String signDate;
    public String expireDate;
    public View positiveView;
    public View negativeView;
    public ImageView positiveImage;
    public ImageView negativeImage;
    public TextView positiveTextView;
    public TextView negativeTextView;
    public PickPhotoDialog permissionDialog;
    /**
     * Last chosen or recognized image path; the pick methods overwrite it before validating, while
     * recognizeIdCard overwrites it only after a successful read.
     */
    public String picturePath ="";

    public String frontPath;
    public String backPath;
    /**
     * Card frame size in pixels, computed in onCreate and also handed to the crop screen.
     */
    public int width;
    public int height;
    public DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Values passed in by the starting Intent under the input_* keys; this class only stores them.
     */
    public String inputName;
    public String inputNo;
    public String inputSignDate;
    public String inputExpireDate;
    public String source;
    public String from;
    /**
     * Created at the end of onCreate; recognizeIdCard uploads through it after a successful read.
     */
    public ImageUploadService uploader;
        
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code 3 must match the one used by both click handlers' requestPermissions
        // calls so that results reach this activity's PermissionCallback methods.
        CommonUtils.handlePermissionsResult(this, 3, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String imagePath;
        if (resultCode == UploadIdentityPicActivity.RESULT_OK) {
            // values()[requestCode].ordinal() equals requestCode itself, so the cases compare raw
            // codes: 3 is sent by cropPhoto and 4 by startCamera. Results other than RESULT_OK
            // skip the switch and go straight to super.
            switch (RequestCode.values()[requestCode].ordinal()) {
                case 1:
                    try {
                        // Exceptions from reading the returned extras, including a null Intent,
                        // are caught and printed rather than propagated.
                        pickImageFile(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        pickJpgOrPng(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:// 裁剪
                    // 获取从裁剪界面返回的图片路径  
                    imagePath = data.getStringExtra("picturePath");
                    if (side == 1) {
                        // 识别姓名和证件号码  
                        recognizeIdCard(1, imagePath);
                    } else if (side == 2) {

                        recognizeIdCard(2, imagePath);
                    }
                    break;
                case 4:// 拍照
                    if (resultCode == UploadIdentityPicActivity.RESULT_OK) {
                        // The camera echoes back the contentType that startCamera sent, so here
                        // the face comes from the result, and the image is read from the same
                        // fixed file that startCamera passed as outputFilePath.
                        String contentType = data.getStringExtra("contentType");
                        String filePath = AppUtils.getIdCardPhotoFile(this).getAbsolutePath();// 获取文件路径  
                        if (!TextUtils.isEmpty(contentType)) {
                            if ("IDCardFront".equals(contentType)) {
                                // 识别姓名和证件号码  
                                recognizeIdCard(1, filePath);
                            } else if ("IDCardBack".equals(contentType)) {
                                recognizeIdCard(2, filePath);
                            }
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传身份证反面照片
     **/
    public void onIdentityNegativeClick(View view) {
        // side is assigned before the permission request because an already-granted permission
        // leads straight to showPickDialog and startCamera, which read it.
        side = 2;
        CommonUtils.requestPermissions(this, LocationPermissions.CAMERA, 3, this);
    }

    /**
     * 上传身份证正面照片
     **/
    public void onIdentityPositiveClick(View view) {
        side = 1;
        CommonUtils.requestPermissions(this, LocationPermissions.CAMERA, 3, this);
    }

    /**
     * 上传
     **/
    public void onCommitClick(View view) {

        // Front is checked before back, so with both missing only the front prompt appears.
        if (frontPath == null) {
            CommonUtils.showToast(this, "请上传身份证正面照片");
        } else if (backPath == null) {
            CommonUtils.showToast(this, "请上传身份证反面照片");
        } else {
            // 确认识别出的身份信息  
        	TipDialog tipDialog = new TipDialog(this, new IdentityConfirmListener(this));

            // Starting from the raw strings means a failed conversion still shows something:
            // "20200115" becomes "2020.01.15" and "99991230" becomes 长期 (long-term). If the start
            // converts but the end throws, the dialog shows the converted start and the raw end.
            String startDate = signDate;
            String endDate = expireDate;
            try {
                startDate = CommonUtils.convertDateFormat(startDate, "yyyyMMdd", "yyyy.MM.dd");
                endDate = expireDate.equals("99991230") ? "长期" : CommonUtils.convertDateFormat(expireDate, "yyyyMMdd", "yyyy.MM.dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tipDialog.title = "请确认以下信息";
            // Name and number come from the front recognition and the dates from the back, joined
            // as start-end.
            tipDialog.content = new StringBuilder("姓        名： ").append(name).append("\n身份证号： ").append(idNumber).append("\n有效期限： ").append(startDate).append("-").append(endDate).toString();
            tipDialog.tip = "温馨提示：\n若上述信息无误，请点击确定；反之，则点击取消，并建议对身份信息进行重新拍摄";
            tipDialog.show();
        }
    }

    /**
     * Clears every recognized value and path and restores both frames to their placeholder
     * drawables with the resource padding, so the next commit click again asks for both faces.
     */
    public static void resetImages(UploadIdentityPicActivity activity) {
		activity.picturePath = null;
		activity.backPath = null;
		activity.frontPath = null;
		activity.idNumber = null;
		activity.name = null;
		activity.signDate = null;
		activity.expireDate = null;

		activity.positiveImage.setPadding(0, activity.getResources().getDimensionPixelSize(R.dimen.car_identity_image_margin_top), 0, activity.getResources().getDimensionPixelSize(R.dimen.car_identity_image_margin_bottom));
		activity.positiveImage.setImageResource(R.drawable.positive_card_img);
		activity.positiveImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		activity.positiveImage.setVisibility(View.VISIBLE);
		activity.positiveTextView.setVisibility(View.VISIBLE);
		activity.negativeImage.setPadding(0, activity.getResources().getDimensionPixelSize(R.dimen.car_identity_image_margin_top), 0, activity.getResources().getDimensionPixelSize(R.dimen.car_identity_image_margin_bottom));
		activity.negativeImage.setImageResource(R.drawable.negative_card_img);
		activity.negativeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		activity.negativeImage.setVisibility(View.VISIBLE);
		activity.negativeTextView.setVisibility(View.VISIBLE);
	}

    /**
     * Resets useCamera so the next showPickDialog shows the pick dialog instead of going straight
     * to the camera, then shows msg with retry and cancel listeners bound to this activity.
     */
    public static void showMessage(final UploadIdentityPicActivity activity, String msg) {
        activity.useCamera = false;
        AppUtils.showAlertDialog(activity, null, msg, true, true,
                new RetryRecognizeListener(activity), new CancelRecognizeListener(activity));
    }

    /**
     * 本地读取jpg或者png图片
     */
    public final void pickJpgOrPng(Intent data) {
        // 获取从图集返回的图片路径  
        Bundle bundle = data.getExtras();
        // The gallery result uses the lowercase key "picturepath"; a null or empty path is ignored
        // without a message. contains matches the extension anywhere in the path and only in
        // all-lower or all-upper form, so "a.Jpg" gets the toast; unlike pickImageFile, .jpeg is
        // not accepted here.
        picturePath = bundle.getString("picturepath");
        if (picturePath == null || ("").equals(picturePath)) {
        } else if (picturePath.contains(".jpg")
                || picturePath.contains(".png")
                || picturePath.contains(".PNG")
                || picturePath.contains(".JPG")) {
            cropPhoto(picturePath);
        } else {
            CommonUtils.showToast(this, getResources().getString(R.string.chooseJPGorPNG));
        }
    }

    /**
     * 本地读取图片
     */
    public final void pickImageFile(Intent data) {
        // 获取从图集返回的图片路径  
        Bundle bundle = data.getExtras();
        // Same rules as pickJpgOrPng, but .jpeg and .JPEG are also accepted before the path goes
        // to the crop screen.
        picturePath = bundle.getString("picturepath");
        if (picturePath == null || ("").equals(picturePath)) {
        } else if (picturePath.contains(".jpg")
                || picturePath.contains(".png")
                || picturePath.contains(".jpeg")
                || picturePath.contains(".PNG")
                || picturePath.contains(".JPG")
                || picturePath.contains(".JPEG")) {
            cropPhoto(picturePath);
        } else {
            CommonUtils.showToast(this, getResources().getString(R.string.chooseJPGorPNG));
        }
    }

    /**
     * 图片裁剪
     */
    public void cropPhoto(String picturePath) {
        // Sends the source path with the width and height from onCreate; the cropped result
        // returns to onActivityResult as request 3.
        Intent intent = new Intent();
        intent.setClass(this, CutPhotoActivity.class);
        intent.putExtra("picturePath", picturePath);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        startActivityForResult(intent, 3);
    }

    /**
     * 调取相机拍摄
     */
    public final void startCamera() {
        // The OCR camera writes to the fixed identity photo file that case 4 reads back; with side
        // other than 1 or 2 no contentType is sent, so the result is then ignored.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", AppUtils.getIdCardPhotoFile(this).getAbsolutePath());
        if (side == 1) {
            intent.putExtra("contentType", "IDCardFront");
        } else if (side == 2) {
            intent.putExtra("contentType", "IDCardBack");
        }
        startActivityForResult(intent, 4);
    }

    /**
     * The side parameter shadows the field and alone decides front or back here and in the
     * callback. The progress dialog is dismissed in both onResult and onError. Only
     * ArithmeticException is caught; other exceptions from building the parameters or the call
     * reach the caller.
     */
    public final void recognizeIdCard(final int side, final String imagePath) {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                "身份证识别中…", false, null);
        try {
            IDCardParams param = new IDCardParams();
            param.setImageFile(new File(imagePath));
            // 设置身份证正反面  
            param.setIdCardSide(side == 1 ? "front" : "back");
            // 设置方向检测  
            param.setDetectDirection(true);
            // 设置图像压缩质量  
            param.setImageQuality(20);

            OCR.getInstance(this).recognizeIDCard(param, new OnResultListener() {
                @Override
                public void onResult(Object o) {
                    // The progress dialog is dismissed before branching, so the upload dialog
                    // shown below replaces it.
                    IDCardResult idCardResult = (IDCardResult) o;
                    AppUtils.dismissProgressDialog();
                    if (side == 1) {
                        String nameStr = idCardResult.getName().toString();
                        String idNumberStr = idCardResult.getIdNumber().getWords();
                        // Fields change only when both values are non-empty, so a failed read
                        // keeps earlier front data. If the file no longer exists the values are
                        // still stored, but nothing is uploaded and no message appears.
                        if (CommonUtils.isNotEmpty(nameStr) && CommonUtils.isNotEmpty(idNumberStr)) {
                            picturePath = imagePath;
                            name = nameStr;
                            idNumber = idNumberStr;
                            if (CommonUtils.isFileExists(picturePath)) {
                                // 显示加载框  
                                AppUtils.showProgressDialog(UploadIdentityPicActivity.this, getResources().getString(R.string.pleawse_wait),
                                        getResources().getString(R.string.data_uploading), false, null);
                                // 上传身份证正面照片  
                                File file = new File(picturePath);
                                // The front upload reports to LoadIdentityPictureListener, which
                                // holds this activity.
                                uploader.uploadImage(file, "0", new LoadIdentityPictureListener(UploadIdentityPicActivity.this));
                            }
                        } else {
                            CommonUtils.showToast(UploadIdentityPicActivity.this, "身份证识别失败");
                        }
                    } else {
                        String signDateStr = idCardResult.getSignDate().getWords();
                        String expireDateStr = idCardResult.getExpiryDate().getWords();
                        if (CommonUtils.isNotEmpty(signDateStr) && CommonUtils.isNotEmpty(expireDateStr)) {
                            picturePath = imagePath;
                            signDate = signDateStr;
                            // Any expiry text containing 长期 becomes the sentinel "99991230",
                            // keeping the field in yyyyMMdd shape for onCommitClick.
                            expireDate = expireDateStr.contains("长期") ? "99991230" : expireDateStr;
                            if (CommonUtils.isFileExists(picturePath)) {
                                // 显示加载框  
                                AppUtils.showProgressDialog(UploadIdentityPicActivity.this, getResources().getString(R.string.pleawse_wait),
                                        getResources().getString(R.string.data_uploading), false, null);
                                // 上传身份证反面照片  
                                File file = new File(picturePath);
                                // The back upload reports to SaveIdentityPictureListener instead
                                // of LoadIdentityPictureListener.
                                uploader.uploadImage(file, "0", new SaveIdentityPictureListener(UploadIdentityPicActivity.this));
                            }
                        } else {
                            CommonUtils.showToast(UploadIdentityPicActivity.this, "身份证识别失败");
                        }
                    }
                }

                @Override
                public void onError(OCRError ocrError) {
                    // An OCR error leaves every stored value unchanged; it only dismisses the
                    // dialog and shows the failure toast.
                    AppUtils.dismissProgressDialog();
                    CommonUtils.showToast(UploadIdentityPicActivity.this, "身份证识别失败");
                }
            });
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_identity_pic);

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width is the screen width less a 15dp margin on each side, and height keeps the 354:218
        // card ratio using integer division. For a 1080px screen where 15dp is 45px, width is 990
        // and height is 990*218/354 = 609.
        width = displayMetrics.widthPixels - AppUtils.dp2px(this, 15.0F) * 2;
        height = width * 218 / 354;

        RelativeLayout title = (RelativeLayout) findViewById(R.id.upload_identity_pic_title);
        TextView titleName = (TextView) title.findViewById(R.id.common_title_name);
        titleName.setText("上传身份证照片");

        View backTo = title.findViewById(R.id.common_title_back);
        backTo.setOnClickListener(new UploadIdentityBackListener(this));

        positiveTextView = (TextView) findViewById(R.id.positive_tv);
        negativeTextView = (TextView) findViewById(R.id.negative_tv);
        // 正面照片控件
        positiveImage = (ImageView) findViewById(R.id.positive_image);
        // 反面照片控件
        negativeImage = (ImageView) findViewById(R.id.negative_image);
        // 正面照片设置view
        positiveView = findViewById(R.id.positive_view);
        // 反面照片设置view
        negativeView = findViewById(R.id.negative_view);

        // The casts require these four views to sit directly in a RelativeLayout; all four get the
        // same computed height.
        RelativeLayout.LayoutParams layoutParamsPv = (RelativeLayout.LayoutParams) positiveView.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsNv = (RelativeLayout.LayoutParams) negativeView.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsPI = (RelativeLayout.LayoutParams) positiveImage.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsNI = (RelativeLayout.LayoutParams) negativeImage.getLayoutParams();

        layoutParamsPv.height = height;
        layoutParamsNv.height = height;
        layoutParamsPI.height = height;
        layoutParamsNI.height = height;
        positiveView.setLayoutParams(layoutParamsPv);
        negativeView.setLayoutParams(layoutParamsNv);
        positiveImage.setLayoutParams(layoutParamsPI);
        negativeImage.setLayoutParams(layoutParamsNI);

        TextView tvPrompting = (TextView) findViewById(R.id.tip_title_tv);
        Intent intent = getIntent();
        String name = intent.getStringExtra("user_real_name");
        // A passed real name is wrapped in Chinese quotation marks before being formatted into the
        // tip title; otherwise the format argument is an empty string.
        if (CommonUtils.isNotEmpty(name)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("“");
            stringBuilder.append(name);
            stringBuilder.append("”");
            SpannableString content = new SpannableString(String.format(getString(R.string.upload_identity_card_photo_tip_title), stringBuilder.toString()));
            tvPrompting.setText(content);
        } else {
            SpannableString content = new SpannableString(String.format(getString(R.string.upload_identity_card_photo_tip_title), ""));
            tvPrompting.setText(content);
        }
        
		source = intent.getStringExtra("source");
		from = intent.getStringExtra("from");
		inputNo = intent.getStringExtra("input_no");
		inputName = intent.getStringExtra("input_name");
		inputSignDate = intent.getStringExtra("input_sign_date");
		inputExpireDate = intent.getStringExtra("input_expire_date");
        // 初始化身份证识别授权
    	LicenseUtils.initOcrLicense(this, OCR.getInstance(this).getLicense(), new LicenseListener(this));

        // 上传服务
        uploader = new ImageUploadService();
    }

    @Override
    public void onDestroy() {// 释放内存资源
        IDcardQualityProcess.a().c();
        super.onDestroy();
    }

    /**
     * With useCamera false, a new PickPhotoDialog replaces any one still showing, so two never
     * stack, and it is shown only while the activity is not finishing.
     */
    public final void showPickDialog() {
        if (useCamera) {
            startCamera();
        } else {
            if (permissionDialog != null) {
                if (permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
            }
            permissionDialog = new PickPhotoDialog(this, new PickPhotoDialog.OnPickListener() {});

            if (!isFinishing()) {
                permissionDialog.show();
            }
        }
    }

    /**
     * All three granted callbacks lead to the same showPickDialog, so the flow is identical
     * whether permission was just granted or held before.
     */
    @Override
    public void onPermissionGranted() {
        showPickDialog();
    }

    @Override
    public void onPermissionsDenied(int permission, String[] requestPermissions) {
    }

    @Override
    public void onPermissionsGranted(int permission, String[] requestPermissions) {
        showPickDialog();
    }

    @Override
    public void onAlreadyGranted() {
        showPickDialog();
    }

    @Override
    public void onPermissionsPermanentlyDenied(int permission,
                  String[] deniedPermissions) {
        // Once permission is permanently denied, only the app settings screen can grant it, so the
        // dialog's confirm button opens settings and then closes the dialog.
        AppUtils.showConfirmDialog(this, UploadIdentityPicActivity.this.getString(R.string.need_get_permission_tip),
                String.format(UploadIdentityPicActivity.this.getString(R.string.need_get_permission_content), CommonUtils.formatPermissionNames(deniedPermissions)), false, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                AppUtils.openAppSettings(UploadIdentityPicActivity.this);
                dialog.dismiss();
            }
        });
    }
}
