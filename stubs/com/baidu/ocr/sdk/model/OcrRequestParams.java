/** Stand-in for the Baidu OCR SDK's general request parameters (the SDK cannot be had here): the image file to read. */
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Parameters of an OCR request: the image file to recognise.
 */
public class OcrRequestParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
