/**
 * Stand-in for the Baidu OCR SDK's bank card request (the SDK cannot be had here): the image of
 * the card.
 */
package com.baidu.ocr.sdk.model;

/**
 * Parameters of a bank card recognition.
 */
public class BankCardParams extends OcrRequestParams {
}
