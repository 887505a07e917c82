/**
 * Stand-in for the Baidu OCR SDK's error (the SDK cannot be had here): an error code and message.
 */
package com.baidu.ocr.sdk.exception;

/**
 * Error of an OCR request.
 */
public class OCRError extends Exception {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
