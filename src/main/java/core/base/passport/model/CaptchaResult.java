/*
 * Gson model of the captcha answer; the serie it carries must be sent back with the typed code.
 */
package core.base.passport.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to an SMS-code request: the serial number the login must send with the code.
 */
public class CaptchaResult {

    /**
     * Null when the answer lacks the key, since Gson leaves unmatched fields at their defaults.
     */
    @SerializedName("serie")
    private String serie;

    public String getSerie() {
        return serie;
    }
}
