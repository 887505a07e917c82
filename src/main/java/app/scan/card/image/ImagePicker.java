/*
 * Sends the photo at the given path to the OCR service's bank card recognition, and the outcome
 * comes back asynchronously. A recognized number goes to the listener. On an error only a toast
 * with a fixed message is shown and the listener is never called, so callers get no callback for
 * failures.
 */
package app.scan.card.image;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import app.main.base.callback.ResultListener;

import java.io.File;

/**
 * Reads the card number from a bank card photo with the OCR service. The number (spaces kept as
 * read) goes to the listener; a failed recognition is told in a toast.
 */
public class ImagePicker {

    public static void pickImage(final Activity activity, String filePath, final ResultListener listener) {
        BankCardParams params = new BankCardParams();
        params.setImageFile(new File(filePath));
        OCR.getInstance(activity).recognizeBankCard(params, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // Only the card number of the result is passed on; the result's other fields are
                // not read.
                listener.onResult(result.getBankCardNumber());
            }

            @Override
            public void onError(OCRError error) {
                Toast.makeText(activity, "银行卡识别失败，请手动输入卡号", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
