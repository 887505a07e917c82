/*
 * Gson maps each public field from the reply key in its @SerializedName; the plate number arrives
 * under car_id.
 */
package core.service.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One parking of a car: park, entry and exit (seconds), fee in yuan as text.
 */
public class ParkingRecord {

    @SerializedName("id")
    public String id;

    @SerializedName("park_name")
    public String parkName;

    @SerializedName("car_id")
    public String plateNumber;

    /**
     * Stored as double, so entry and exit times may carry a fractional part.
     */
    @SerializedName("in_time")
    public double inTime;

    @SerializedName("out_time")
    public double outTime;

    @SerializedName("amount")
    public String amount;
    /** Entry and exit photos (urls); in the detail only. */
    @SerializedName("pictures")
    public java.util.List<String> pictures;
}
