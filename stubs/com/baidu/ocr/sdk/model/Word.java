/**
 * Stand-in for the Baidu OCR SDK's recognised word (the SDK cannot be had here): the text read.
 */
package com.baidu.ocr.sdk.model;

/**
 * One recognised field.
 */
public class Word {

    /**
     * No code in this stub sets it; the SDK fills it with the text read.
     */
    private String words;

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words == null ? "" : words;
    }
}
