/*
 * Gson model of the vehicle identity check result.
 */
package core.biz.apollo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user's vehicle identity (driving licence of a car in the user's name) has been
 * verified. Verified users may see some parkings' offline month cards and pay cards.
 */
public class CarIdentityStatus {

    /**
     * false when the key is absent, since Gson leaves the boolean at its default.
     */
    @SerializedName("is_verified")
    private boolean verified;

    public boolean isVerified() {
        return verified;
    }
}
