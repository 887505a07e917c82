/*
 * Gson model of one refund in an order's refund list.
 */
package core.common.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One refund of a paid order: amount in yuan as text, time in seconds, state 1 refunding,
 * 2 refunded, 3 failed.
 */
public class RefundRecord {

    /**
     * Text, not a number, so parse it before adding refunds together.
     */
    @SerializedName("amount")
    public String amount;

    /**
     * Seconds as a double; 0 when the key is absent.
     */
    @SerializedName("refund_time")
    public double refundTime;

    @SerializedName("status")
    public int status;

    @SerializedName("reason")
    public String reason;
}
