/**
 * Stand-in for the Baidu OCR SDK's result callback (the SDK cannot be had here): a request ends
 * in onResult with its result or in onError.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Callback of an OCR request.
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
