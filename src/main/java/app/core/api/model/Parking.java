/*
 * Gson model of a reservation search result; SerializedName maps the JSON snake-case keys to
 * fields, and every field is read through a getter.
 */
package app.core.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A parking of the reservation search: ids, name, address, coordinates (strings), whether it can
 * be reserved online and its reservation price.
 */
public class Parking {

    @SerializedName("park_id")
    public String parkId;
    @SerializedName("parking_id")
    public String parkingId;
    @SerializedName("parking_name")
    public String parkingName;
    @SerializedName("parking_address")
    public String parkingAddress;
    /**
     * Coordinates arrive as strings and must be parsed before they are used as numbers.
     */
    public String latitude;
    public String longitude;
    public boolean reservable;
    /**
     * Gson leaves this null when the response has no price_info, so the result of getPriceInfo()
     * must be checked before getAmount() is called.
     */
    @SerializedName("price_info")
    public PriceInfo priceInfo;

    /** The price of one reservation (yuan). */
    public static class PriceInfo {
        /**
         * A double in yuan, unlike the integer fen amounts in the month card models.
         */
        public double amount;

        public double getAmount() {
            return amount;
        }
    }

    public String getParkId() { return parkId; }
    public String getParkingId() { return parkingId; }
    public String getParkingName() { return parkingName; }
    public String getParkingAddress() { return parkingAddress; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public boolean isReservable() { return reservable; }
    public PriceInfo getPriceInfo() { return priceInfo; }
}
