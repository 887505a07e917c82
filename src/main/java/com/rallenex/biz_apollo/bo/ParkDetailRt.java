/*
 * Holds two counts from the server, free spaces and total spaces, read by Gson and passed on
 * through a Parcel. Each count has two getters that return the same field.
 */
package com.rallenex.biz_apollo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Live occupancy of a parking in its detail: free spaces and total spaces, sent across a Parcel.
 */
public class ParkDetailRt implements Parcelable {
    @SerializedName("avail")
    private int avail;
    @SerializedName("total")
    private int total;

    public int getAvail() {
        return avail;
    }

    public int getTotal() {
        return total;
    }

    /** -1 when unknown. */
    public int getTotalCount() {
        // Returns the same field as getTotal.
        return total;
    }

    /** -1 when unknown. */
    public int getFreeCount() {
        return avail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // avail is written before total, and the Parcel constructor reads them in the same order;
        // swapping one side would exchange the free and total counts.
        dest.writeInt(this.avail);
        dest.writeInt(this.total);
    }

    public ParkDetailRt() {
    }

    public ParkDetailRt(Parcel in) {
        this.avail = in.readInt();
        this.total = in.readInt();
    }

    public static final Creator<ParkDetailRt> CREATOR = new Creator<ParkDetailRt>() {
        @Override
        public ParkDetailRt createFromParcel(Parcel source) {
            return new ParkDetailRt(source);
        }

        @Override
        public ParkDetailRt[] newArray(int size) {
            return new ParkDetailRt[size];
        }
    };
}
