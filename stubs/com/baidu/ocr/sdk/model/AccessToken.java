/** Stand-in for the Baidu OCR SDK's access token (the SDK cannot be had here): the licence server never grants one. */
package com.baidu.ocr.sdk.model;

/**
 * The OCR access token.
 */
public class AccessToken {
}
