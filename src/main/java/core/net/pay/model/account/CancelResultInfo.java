/*
 * Gson model holding only the status of a wallet cancel request, read through its getter.
 */
package core.net.pay.model.account;

import com.google.gson.annotations.SerializedName;

/** The wallet cancel: status 2 accepted. */
public class CancelResultInfo {
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
