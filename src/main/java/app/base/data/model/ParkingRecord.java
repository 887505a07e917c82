/*
 * Serializable record passed to the pay screen; its times are Unix seconds.
 */
package app.base.data.model;

import java.io.Serializable;

/**
 * A record handed to the pay screen: its id (stay or unpaid order), park, entry / exit (s) and city.
 */
public class ParkingRecord implements Serializable {
    public String recordId;
    public String cityId;
    public String city;
    public String parkName;
    public long inTime;
    public long outTime;

    public ParkingRecord(String recordId, String parkName, long inTime, long outTime, String city) {
        this.recordId = recordId;
        this.parkName = parkName;
        this.inTime = inTime;
        this.outTime = outTime;
        // The single city argument fills both city and cityId, so the two start out equal.
        this.city = this.cityId = city;
    }

    /** Minutes parked (so far, for a car still in). */
    public long getParkingLimit() {
        // An outTime of 0 or less means the car is still in, so the current time (ms / 1000) is
        // used instead; for example, inTime 1000 and outTime 4600 give 3600 s / 60 = 60 minutes,
        // with any remainder truncated.
        return ((outTime > 0 ? outTime : System.currentTimeMillis() / 1000) - inTime) / 60;
    }
}
