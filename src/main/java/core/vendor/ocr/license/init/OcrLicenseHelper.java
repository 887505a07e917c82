/*
 * Each init call starts its own background thread, which checks the license and hands it to
 * IDcardQualityProcess to load the local quality model. Success is silent. Any failure reaches
 * InitCallback.onError on that worker thread with ERROR_NO_LICENSE or ERROR_LOAD_FAILED, so UI
 * work in the callback must be moved to the main thread.
 */
package core.vendor.ocr.license.init;

import android.content.Context;

import com.baidu.idcardquality.IDcardQualityProcess;

/**
 * 用 OCR 授权加载本地图片质量模型（拍照识别前使用）。加载在工作线程进行，失败时回调 onError。
 */
public class OcrLicenseHelper {

    /** 没有授权 */
    public static final int ERROR_NO_LICENSE = 1;
    /** 模型加载失败 */
    public static final int ERROR_LOAD_FAILED = 2;

    /**
     * 初始化结果回调，只在失败时调用，可能在工作线程。
     */
    public interface InitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, final String license, final InitCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null or empty license fails before the model is touched.
                if (license == null || license.length() == 0) {
                    callback.onError(ERROR_NO_LICENSE, new IllegalStateException("没有 OCR 授权"));
                    return;
                }
                try {
                    int status = IDcardQualityProcess.a().init(license);
                    // A non-OK status is reported with the status value in the exception message.
                    if (status != IDcardQualityProcess.STATUS_OK) {
                        callback.onError(ERROR_LOAD_FAILED, new IllegalStateException("模型加载失败：" + status));
                    }
                } catch (Throwable e) {
                    callback.onError(ERROR_LOAD_FAILED, e);
                }
            }
        }).start();
    }
}
