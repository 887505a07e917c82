/*
 * Holds the server's verification flag, exposed through two getters that return the same field.
 */
package internal.core.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user's vehicle identity (a car registered in the user's name) has been verified.
 * The home page reads it as verified, the records screen as certified: one value.
 */
public class CarIdentity {

    /**
     * When the key is absent from the JSON, the flag keeps its default of false, which reads as
     * unverified.
     */
    @SerializedName("is_verified")
    private boolean verified;

    public boolean isVerified() {
        return verified;
    }

    public boolean isCertified() {
        return verified;
    }
}
