/*
 * Gson model of a pay order; it is read-only except for payType, which the caller may change.
 */
package sdk.wallet.model.response;

import com.google.gson.annotations.SerializedName;

/** The pay order the cashier pays: id, amount (fen), pay type (1 password, 0 password-free). */
public class PayContext {
    @SerializedName("pay_order_id")
    private String payOrderId;
    /**
     * Stored as a long in fen, e.g. 1250 is 12.50 yuan.
     */
    @SerializedName("amount")
    private long amount;
    @SerializedName("pay_type")
    private int payType;

    public String getPayOrderId() {
        return payOrderId;
    }

    public long getAmount() {
        return amount;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * The only setter; it changes this object alone.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }
}
