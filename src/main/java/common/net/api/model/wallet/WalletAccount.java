package common.net.api.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * The user's wallet account.
 */
public class WalletAccount {

    /** Balance in cents. */
    @SerializedName("balance")
    private int balance;

    /**
     * Gson fills balance from the reply; a missing field leaves 0.
     */
    public int getBalance() {
        return balance;
    }
}
