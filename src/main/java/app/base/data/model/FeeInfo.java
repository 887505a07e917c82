/*
 * Gson model of a running parking fee: totalFee is the fee before the online discount and
 * payAmount the amount after it, both read through their getters.
 */
package app.base.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The fee of a current parking so far (yuan): before and after the parking's online discount.
 */
public class FeeInfo {
    @SerializedName("total_fee")
    public double totalFee;
    @SerializedName("pay_amount")
    public double payAmount;

    public double getTotalFee() {
        return totalFee;
    }

    public double getPayAmount() {
        return payAmount;
    }
}
