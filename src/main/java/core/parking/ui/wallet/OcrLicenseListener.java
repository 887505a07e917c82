/*
 * Reports a failed local image quality model setup as a toast. The callback hops to the main
 * thread, because it may arrive on another thread and a toast must be shown from the UI thread.
 */
package core.parking.ui.wallet;

import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import core.common.base.lib.util.CommonUtils;
import core.vendor.ocr.license.init.OcrLicenseHelper;

/**
 * 本地图片质量模型初始化失败：在主线程提示原因（仍可拍照识别）
 */
public class OcrLicenseListener implements OcrLicenseHelper.InitCallback {

    public final UploadCarIdentityPicActivity activity;

    public OcrLicenseListener(UploadCarIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final int errorCode, final Throwable e) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted runnable, because the activity may be finishing by the
                // time the runnable runs.
                if (activity.isFinishing()) {
                    return;
                }
                // Without a Throwable, the numeric error code is shown as the reason.
                String reason = e == null ? String.valueOf(errorCode) : e.getMessage();
                CommonUtils.showToast(activity, "本地质量控制初始化错误，错误原因：" + reason);
            }
        });
    }
}
