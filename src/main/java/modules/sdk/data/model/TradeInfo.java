/*
 * Gson model of one payment; TradeInfoAdapter shows it as a row with its pay type name and amount.
 */
package modules.sdk.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One payment made towards an arrears order: how it was paid and how much (yuan).
 */
public class TradeInfo {

    @SerializedName("pay_type")
    public String payType;

    @SerializedName("amount")
    public double amount;

    @SerializedName("pay_time")
    public double payTime;
}
