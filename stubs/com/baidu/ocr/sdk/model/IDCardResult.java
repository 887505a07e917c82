/**
 * Stand-in for the Baidu OCR SDK's ID card result (the SDK cannot be had here): the fields read
 * from the front (name, ID number) and the back (sign and expiry dates, yyyyMMdd or "长期").
 */
package com.baidu.ocr.sdk.model;

/**
 * Result of an ID card recognition.
 */
public class IDCardResult {

    /**
     * No code in this stub sets these fields; the SDK fills them from the recognition answer.
     */
    private Word name;
    private Word idNumber;
    private Word signDate;
    private Word expiryDate;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
