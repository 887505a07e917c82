/*
 * Holds a parking-state reply as Gson fills it. The tracking controller reads it both to pick its
 * state text and to build that text.
 */
package internal.core.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where a car is parked now: state 1 = parked (parking name, entry time in seconds, the fee so
 * far in fen), state 0 = not parked; feeDue 1 when the car has a fee left to pay.
 */
public class CarParkingState {

    public static final int STATE_NONE = 0;
    public static final int STATE_PARKED = 1;

    @SerializedName("state")
    private int state;

    @SerializedName("fee_due")
    private int feeDue;

    @SerializedName("parking_name")
    private String parkingName;

    /**
     * In seconds, not milliseconds. Callers compare it with the clock time divided by 1000.
     */
    @SerializedName("enter_time")
    private long enterTime;

    /**
     * In fen, the hundredth of a yuan. Callers divide by 100.0 for display.
     */
    @SerializedName("fee")
    private int fee;

    public int getState() {
        return state;
    }

    public int getFeeDue() {
        return feeDue;
    }

    public String getParkingName() {
        return parkingName;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public int getFee() {
        return fee;
    }
}
