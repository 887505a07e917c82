/*
 * Gson model of a shared parking, read through getters only. It has no setters, so its values come
 * only from parsing. Coordinates stay as text, and whoever places them on a map must parse them.
 */
package core.common.data.model;

import com.google.gson.annotations.SerializedName;

/** A shared parking's detail: place (coordinates as text), sharing dates and daily hours, owner, pictures. */
public class Parking {

    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    @SerializedName("lat")
    private String latitude;
    @SerializedName("lon")
    private String longitude;
    /**
     * Both time pairs are kept as the server's raw text; nothing here parses or checks them.
     */
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("duration_start")
    private String durationStart;
    @SerializedName("duration_end")
    private String durationEnd;
    /**
     * Parsed as a nested ParkingOwner; it stays null when the JSON lacks it.
     */
    @SerializedName("owner")
    private ParkingOwner owner;
    @SerializedName("pictures")
    private String[] pictureList;
    @SerializedName("picture")
    private String picture;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDurationStart() {
        return durationStart;
    }

    public String getDurationEnd() {
        return durationEnd;
    }

    public ParkingOwner getOwner() {
        return owner;
    }

    /**
     * Returns the parsed array itself, so changes a caller makes to it show through this model.
     */
    public String[] getPictureList() {
        return pictureList;
    }

    public String getPicture() {
        return picture;
    }
}
