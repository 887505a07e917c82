/*
 * Gson model of one unpaid order; its accessors expose the same order id under two names and keep
 * the full fee apart from the amount still due.
 */
package core.common.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An unpaid exit of a car (its order): park, entry and exit (s), fee in yuan.
 */
public class ArrearageRecord implements Serializable {

    @SerializedName("order_id")
    public String id;
    @SerializedName("park_name")
    public String parkName;
    @SerializedName("car_id")
    public String carId;
    @SerializedName("start_time")
    public long inTime;
    @SerializedName("end_time")
    public long outTime;
    @SerializedName("amount")
    public double amount;
    /** What is left to pay after discounts (yuan); set from the record's discount. */
    public double payAmount;

    public String getId() {
        return id;
    }

    public String getRecordId() {
        return id;
    }

    /** Records of one parking can be paid together. */
    public String getGroupKey() {
        return parkName;
    }

    public double getTotalFee() {
        return amount;
    }

    public double getPayAmount() {
        return payAmount;
    }
}
