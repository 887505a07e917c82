/** Stand-in for the Baidu OCR SDK's access token (the SDK cannot be had here): the token made from the licence. */
package com.baidu.ocr.sdk.model;

/**
 * The OCR access token and the time it was issued.
 */
public class AccessToken {

    private final String accessToken;

    private final long issuedAt;

    public AccessToken(String accessToken, long issuedAt) {
        this.accessToken = accessToken;
        this.issuedAt = issuedAt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getIssuedAt() {
        return issuedAt;
    }
}
