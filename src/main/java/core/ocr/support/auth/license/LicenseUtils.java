/*
 * Runs the quality model's init with the licence text synchronously on the caller's thread. It
 * then calls exactly one listener method before returning: onSuccess on STATUS_OK, otherwise
 * onError with the raw status code.
 */
package core.ocr.support.auth.license;

import android.content.Context;

import com.baidu.idcardquality.IDcardQualityProcess;

/**
 * Loads the ID card quality model of the OCR camera with the OCR licence and tells the listener
 * whether it worked.
 */
public class LicenseUtils {

    public interface LicenseListener {
        void onSuccess();

        void onError(int status);
    }

    public static void initOcrLicense(Context context, String license, LicenseListener listener) {
        int status = IDcardQualityProcess.a().init(license);
        if (status == IDcardQualityProcess.STATUS_OK) {
            listener.onSuccess();
        } else {
            listener.onError(status);
        }
    }
}
