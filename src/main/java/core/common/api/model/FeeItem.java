/*
 * Gson model of one named charge in a fee's fee_items list; the amount is in yuan as a double and
 * is 0 when absent.
 */
package core.common.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One charge of a parking fee, e.g. "首小时" 5.00 (yuan).
 */
public class FeeItem {

    @SerializedName("name")
    public String name;

    @SerializedName("amount")
    public double amount;
}
