/*
 * Gson fills the public fields from the keys in @SerializedName; the plate is read from car_id and
 * the times are held as double seconds.
 */
package core.service.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A paid parking reservation: park, plate, reserved time (seconds), amount (yuan as text), how it
 * was paid and the service phone to call about it.
 */
public class ReservationOrder {

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("park_name")
    public String parkName;

    @SerializedName("car_id")
    public String plateNumber;

    @SerializedName("reserve_time")
    public double reserveTime;

    @SerializedName("amount")
    public String amount;

    @SerializedName("pay_time")
    public double payTime;

    @SerializedName("pay_type")
    public String payType;

    @SerializedName("service_phone")
    public String servicePhone;
    @SerializedName("fee_id")
    public String feeId;
    /** The pay app's link for paying the order. */
    @SerializedName("pay_info")
    public String payInfo;
    public boolean paid;

    public String getServicePhone() {
        return servicePhone;
    }
}
