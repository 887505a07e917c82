/*
 * A Gson-filled holder for one time slot, kept as three strings with no parsing. It is
 * Serializable so MonthCardInfo can write its list of slots into a Parcel.
 */
package com.rallenex.biz_apollo.bo;

import com.google.gson.annotations.SerializedName;

/** A time slot of a month-card service: the days (e.g. "周一至周五") and start / end times ("08:00"). */
public class ParkingTime implements java.io.Serializable {
    @SerializedName("days") private String days;
    @SerializedName("start_time") private String startTime;
    @SerializedName("end_time") private String endTime;

    public String getDays() { return days; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
}
