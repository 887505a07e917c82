/*
 * Receives the outcome of the OCR SDK's access-token request and only logs it; neither path
 * retries, tells the user or stores the token.
 */
package core.app.ocr.callback;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

import core.log.printer.LogUtils;

/**
 * Result of the OCR access token initialisation at start-up: logged either way.
 */
public class OcrTokenListener implements OnResultListener<AccessToken> {

    @Override
    public void onResult(AccessToken result) {
        LogUtils.log("ocr token ready");
    }

    @Override
    public void onError(OCRError error) {
        LogUtils.log("ocr token failed: " + error.getMessage());
    }
}
