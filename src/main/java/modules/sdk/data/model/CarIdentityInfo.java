/*
 * Gson model of a car's identity state from cars/identity, read through isCertified.
 */
package modules.sdk.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Identity (certification) state of a car: 0 not certified, 1 certified, 2 real-name car.
 */
public class CarIdentityInfo {

    @SerializedName("auth_status")
    public int authStatus;

    /** Certified (1) and real-name (2) cars need no identity upload. */
    public boolean isCertified() {
        // Any other value counts as not certified, including 0 when the key is missing.
        return authStatus == 1 || authStatus == 2;
    }
}
