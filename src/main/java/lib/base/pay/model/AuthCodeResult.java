/*
 * Gson maps the auth_code JSON field onto authCode; the value stays null when the field is absent.
 */
package lib.base.pay.model;

import com.google.gson.annotations.SerializedName;

/** The one-time auth code a new pay password gives for the next step (binding a card). */
public class AuthCodeResult {
    @SerializedName("auth_code")
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
