/*
 * Gson model of a card after its SMS code is checked, read through getStatus.
 */
package modules.sdk.wallet.model;

import com.google.gson.annotations.SerializedName;

/** The card bind after its code: status 2 bound, 1 the ID still being checked. */
public class VerifyResult {
    /**
     * The JSON key is card_status; a missing key leaves 0.
     */
    @SerializedName("card_status")
    private int status;

    public int getStatus() {
        return status;
    }
}
