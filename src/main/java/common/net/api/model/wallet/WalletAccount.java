package common.net.api.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * The user's wallet account.
 */
public class WalletAccount {

    /** Balance in cents. */
    @SerializedName("balance")
    private long balance;

    public long getBalance() {
        return balance;
    }
}
