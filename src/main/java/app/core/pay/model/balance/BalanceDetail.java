/*
 * Gson model of one balance record, filled from the JSON keys in its SerializedName annotations.
 * Serializable lets a record be stored whole in a Bundle.
 */
package app.core.pay.model.balance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A balance record: income/expense, amount (fen), order, time (s), summary, note. */
public class BalanceDetail implements Serializable {
    /**
     * type tells income from expense; its string values come from the server.
     */
    @SerializedName("type")
    private String type;
    /**
     * In fen, so 1234 is ¥12.34; a missing key leaves 0.
     */
    @SerializedName("amount")
    private long amount;
    @SerializedName("order_id")
    private String orderId;
    /**
     * Seconds as a double; multiply by 1000 to get a millisecond timestamp.
     */
    @SerializedName("time")
    private double time;
    @SerializedName("summary")
    private String summary;
    @SerializedName("note")
    private String note;

    public String getType() {
        return type;
    }

    public long getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getTime() {
        return time;
    }

    public String getSummary() {
        return summary;
    }

    public String getNote() {
        return note;
    }
}
