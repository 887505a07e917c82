/*
 * Carries the "avail", "total" and "status" values parsed by Gson and lets them travel as a
 * Parcelable. Its write and read steps use the same int, int, string order. Only avail and total
 * have getters.
 */
package com.rallenex.biz_apollo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ParkingLayerRt implements Parcelable {
    @SerializedName("avail")
    private int avail;
    @SerializedName("total")
    private int total;
    @SerializedName("status")
    private String status;

    public int getAvail() {
        return avail;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.avail);
        dest.writeInt(this.total);
        dest.writeString(this.status);
    }

    /**
     * There is no no-argument constructor, so this one is the only constructor, and it is used by
     * CREATOR.
     */
    public ParkingLayerRt(Parcel in) {
        this.avail = in.readInt();
        this.total = in.readInt();
        this.status = in.readString();
    }

    public static final Creator<ParkingLayerRt> CREATOR = new Creator<ParkingLayerRt>() {
        @Override
        public ParkingLayerRt createFromParcel(Parcel source) {
            return new ParkingLayerRt(source);
        }

        @Override
        public ParkingLayerRt[] newArray(int size) {
            return new ParkingLayerRt[size];
        }
    };
}
