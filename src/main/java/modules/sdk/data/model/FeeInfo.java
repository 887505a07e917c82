/*
 * Gson model of a merged arrears payment. ArrearageDetailFooterView.setData reads its plate,
 * count, amounts and pay time.
 */
package modules.sdk.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A merged arrears payment: the order that paid several arrears orders of one plate at once.
 * Amounts in yuan as text, times in seconds.
 */
public class FeeInfo {

    @SerializedName("fee_id")
    public String feeId;

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("car_id")
    public String plateNumber;

    @SerializedName("plate_color")
    public int plateColor;

    /** How many arrears orders were paid together. */
    @SerializedName("count")
    public int count;

    /**
     * Kept as text so the footer shows the server's digits as sent; null shows as 0.00.
     */
    @SerializedName("total_amount")
    public String totalAmount;

    @SerializedName("pay_amount")
    public String payAmount;

    /**
     * 0 when missing, and the footer then leaves the pay time row unchanged.
     */
    @SerializedName("pay_time")
    public double payTime;

    public String getOrderId() {
        return orderId;
    }
}
