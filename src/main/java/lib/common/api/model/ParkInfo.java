package lib.common.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A parking near a point, as the nearby search gives it: where it is, how far from the point
 * (metres) and how many of its spaces are free now.
 */
public class ParkInfo {

    @SerializedName("parking_id")
    private String parkingId;

    @SerializedName("parking_name")
    private String parkingName;

    @SerializedName("address")
    private String address;

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lon")
    private double longitude;

    /** Metres from the point searched around. */
    @SerializedName("distance")
    private double distance;

    @SerializedName("avail")
    private int avail;

    @SerializedName("total")
    private int total;

    public String getParkingId() {
        return parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }

    public int getAvail() {
        return avail;
    }

    public int getTotal() {
        return total;
    }

    /** "850m" below a kilometre, else "1.3km". */
    public String getDistanceText() {
        if (distance < 1000) {
            return Math.round(distance) + "m";
        }
        return String.format(java.util.Locale.CHINA, "%.1fkm", distance / 1000);
    }
}
