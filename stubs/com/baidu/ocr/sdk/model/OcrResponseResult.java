/** Stand-in for the Baidu OCR SDK's general result (the SDK cannot be had here): the JSON the recogniser answered. */
package com.baidu.ocr.sdk.model;

/**
 * Result of an OCR request, as the recogniser's JSON text.
 */
public class OcrResponseResult {

    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
