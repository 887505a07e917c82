/*
 * Gson model of one record's discount, plus a selected flag that the screens set.
 */
package core.common.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The discount of one unpaid record: its fee and what is paid after the discount (yuan); a
 * disabled one (e.g. questioned) can't be chosen.
 */
public class DiscountItem {

    @SerializedName("record_id")
    public String recordId;
    @SerializedName("original_amount")
    public double originalAmount;
    @SerializedName("actual_amount")
    public double actualAmount;
    @SerializedName("disabled")
    public boolean disabled;
    @SerializedName("reason")
    public String reason;
    /**
     * Transient, so Gson neither reads nor writes it; it always starts false on a parsed item.
     */
    public transient boolean selected;

    public double getOriginalAmount() {
        return originalAmount;
    }

    public double getActualAmount() {
        return actualAmount;
    }
}
