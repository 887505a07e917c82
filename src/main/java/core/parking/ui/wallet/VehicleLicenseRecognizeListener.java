/*
 * Receives the OCR result for a captured license photo at filePath and moves all handling to the
 * main thread. A recognized owner counts as success: the info and path are stored and the photo is
 * uploaded. An empty result only asks the user to shoot again. A failed recognition still uploads
 * the photo, but switches to review mode with empty license info and the plate from the input
 * view. Both upload paths set activity.imagePath before uploadImage, because UploadImageCallback
 * decodes that path to show the photo.
 */
package core.parking.ui.wallet;

import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import core.common.api.service.license.CarLicenseInfo;
import core.common.base.lib.util.CommonUtils;
import core.parking.ocr.listener.OcrResultListener;
import core.parking.util.AppUtils;

/**
 * 行驶证识别结果（转到主线程处理）：识别出所有人即保存行驶证信息与图片路径并上传图片，
 * 否则提示重新拍摄。识别不可用（如没有 OCR 授权）时照片照样上传，由用户手动填写行驶证信息并提交审核。
 */
public class VehicleLicenseRecognizeListener implements OcrResultListener.Callback {

    public final UploadCarIdentityPicActivity activity;
    public final String filePath;

    public VehicleLicenseRecognizeListener(UploadCarIdentityPicActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onRecognized(final CarLicenseInfo info) {
        // Posted to the UI thread, because the OCR callback may arrive on a worker thread and the
        // code below touches views and toasts.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.dismissProgressDialog();
                // A result without an owner is treated as unreadable: no state is changed and
                // nothing is uploaded.
                if (info == null || !CommonUtils.isNotEmpty(info.owner)) {
                    CommonUtils.showToast(activity, "未能识别行驶证，请重新拍摄行驶证正面");
                    return;
                }
                // The recognized info is kept as the source of the confirm dialog's fields and of
                // register_date.
                activity.carLicenseInfo = info;
                activity.imagePath = filePath;
                UploadCarIdentityPicActivity.uploadImage(activity);
            }
        });
    }

    @Override
    public void onFailed(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.dismissProgressDialog();
                CommonUtils.showToast(activity, "行驶证识别失败：" + message + "，请手动填写行驶证信息");
                // An empty CarLicenseInfo leaves registerDate null, which CarInfoDialogListener
                // sends as an empty string.
                activity.carLicenseInfo = new CarLicenseInfo();
                // review mode (editable owner, address, date) for the plate on screen
                activity.needReview = true;
                // With no recognized plate, the plate typed on screen is the one that gets
                // submitted.
                activity.carLicenseNo = activity.carInputView.getCarNum();
                activity.imagePath = filePath;
                UploadCarIdentityPicActivity.uploadImage(activity);
            }
        });
    }
}
