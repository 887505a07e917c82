/*
 * Holds the arrears summary as Gson reads it; missing keys leave both numbers at 0.
 */
package core.sdk.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's unpaid in-road parking (arrears): how many records and how much in all (fen).
 */
public class ArrearageSummary {

    @SerializedName("count")
    private int count;

    /** Total unpaid amount in fen. */
    @SerializedName("amount")
    private int amount;

    public int getCount() {
        return count;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Only the record count decides: count 0 gives false even if amount is above 0.
     */
    public boolean hasArrearage() {
        return count > 0;
    }
}
