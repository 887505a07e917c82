/*
 * A parking as the nearby search, the detail endpoint and the park search return it; Gson fills
 * only the fields present in each reply. Fields that a reply lacks stay at null or 0, so a nearby
 * result reads parkType 0 and a detail result may read distance 0. The two text helpers format
 * availability and distance for the map and the list.
 */
package lib.common.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A parking near a point, as the nearby search gives it: where it is, how far from the point
 * (metres) and how many of its spaces are free now.
 */
public class ParkInfo {

    /**
     * Note the two id keys: parking_id is read by getParkingId, and park_id, further down, by
     * getParkId.
     */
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

    /**
     * avail and total are counts of spaces; ParkingSpotAdapter shows them as "avail / total".
     */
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

    /** The label of the parking's map marker: its free spaces now. */
    public String getMarkerLabel() {
        // A parking with 7 free spaces shows "7" on its marker.
        return String.valueOf(avail);
    }

    /** "850m" below a kilometre, else "1.3km". */
    public String getDistanceText() {
        // Rounding happens after this test, so 999.6 m shows as "1000m", not "1.0km".
        if (distance < 1000) {
            // 849.6 rounds to 850 and shows "850m".
            return Math.round(distance) + "m";
        }
        // 1260 m gives 1.26, which formats as "1.3km"; Locale.CHINA keeps the dot as the decimal
        // separator.
        return String.format(java.util.Locale.CHINA, "%.1fkm", distance / 1000);
    }

    // the detail of one parking (GET parkings/{id}/detail)
    @SerializedName("park_type")
    private int parkType;
    @SerializedName("fee_type")
    private int feeType;
    @SerializedName("month_card_flag")
    private int monthCardFlag;
    @SerializedName("category")
    private String category;
    @SerializedName("service_types")
    private String[] serviceTypes;
    @SerializedName("phones")
    private String[] phones;
    @SerializedName("images")
    private String[] images;
    @SerializedName("cover_image")
    private String coverImage;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("price")
    private String price;
    @SerializedName("region_code")
    private String regionCode;
    /**
     * The realtime object is filled from its own nested JSON object in the detail reply.
     */
    @SerializedName("realtime")
    private com.rallenex.biz_apollo.bo.ParkDetailRt realtime;

    // a park search row (GET parkings/search)
    @SerializedName("park_id")
    private String parkId;
    @SerializedName("tags")
    private String[] tags;

    /**
     * Returns the same field as getParkingName.
     */
    public String getName() {
        return parkingName;
    }

    /** The business park id (park_id). */
    public String getParkId() {
        return parkId;
    }

    /** The park type (park_type). */
    public int getType() {
        // Returns the same field as getParkType.
        return parkType;
    }

    /** The park's service tags ("3": month service). */
    public String[] getTags() {
        // Null when the reply has no tags.
        return tags;
    }

    public int getParkType() {
        return parkType;
    }

    public int getFeeType() {
        return feeType;
    }

    public int getMonthCardFlag() {
        return monthCardFlag;
    }

    public String getCategory() {
        return category;
    }

    public String[] getServiceTypes() {
        return serviceTypes;
    }

    public String[] getPhones() {
        return phones;
    }

    public String[] getImages() {
        return images;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPrice() {
        return price;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public com.rallenex.biz_apollo.bo.ParkDetailRt getRealtime() {
        return realtime;
    }
}
