/*
 * Gson model of the pay-password status reply; an absent field leaves status at 0.
 */
package common.net.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user has a pay password: status 1 = set.
 */
public class PayPasswordStatus {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
