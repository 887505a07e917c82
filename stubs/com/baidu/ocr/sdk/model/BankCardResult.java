/**
 * Stand-in for the Baidu OCR SDK's bank card result (the SDK cannot be had here): the card number
 * read.
 */
package com.baidu.ocr.sdk.model;

/**
 * Result of a bank card recognition.
 */
public class BankCardResult {

    /**
     * No code in this stub sets it; the SDK fills it from the recognition answer.
     */
    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
