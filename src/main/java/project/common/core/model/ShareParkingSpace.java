/*
 * Parking subtype that adds the parking_id field, which the adapter uses to open a space's detail
 * screen.
 */
package project.common.core.model;

import com.google.gson.annotations.SerializedName;

/** A shared parking space in the nearby list (the detail's place, dates and hours). */
public class ShareParkingSpace extends core.common.data.model.Parking {
    @SerializedName("parking_id")
    public String parkingId;
}
