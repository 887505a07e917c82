/*
 * Gson maps each field from the snake_case key in its annotation. selected is transient, so Gson
 * skips it and it starts false.
 */
package base.module.core.model;

import com.google.gson.annotations.SerializedName;

/** A parking the user saved as a favourite, with its spaces; selected marks it in manage mode. */
public class ParkCollect {

    @SerializedName("collect_id")
    public String collectId;
    @SerializedName("parking_id")
    public String parkingId;
    @SerializedName("parking_name")
    public String parkingName;
    @SerializedName("address")
    public String address;
    @SerializedName("total")
    public int total;
    @SerializedName("avail")
    public int avail;

    /**
     * It is never read from or written to JSON, so each newly parsed list starts with nothing
     * selected.
     */
    public transient boolean selected;

    public String getCollectId() {
        return collectId;
    }
}
