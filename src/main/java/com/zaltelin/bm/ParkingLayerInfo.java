/*
 * Holds one parking lot's data, filled by Gson from the snake_case JSON keys named in each
 * SerializedName, and passes it between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel handle the same eleven serialized fields plus the public price in one fixed
 * order, so the two must always be changed together.
 */
package com.zaltelin.bm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.rallenex.biz_apollo.bo.ParkingLayerRt;

public class ParkingLayerInfo implements Parcelable {

    @SerializedName("parking_id") private String parkingId;
    @SerializedName("parking_name") private String parkingName;
    @SerializedName("address") private String address;
    @SerializedName("lat") private double lat;
    @SerializedName("lon") private double lon;
    @SerializedName("area_type") private int areaType;
    @SerializedName("parking_category") private int parkingCategory;
    @SerializedName("opening_type") private String openingType;
    @SerializedName("pay_type") private String[] payTypes;
    @SerializedName("online_payment") private int onlinePayment;
    @SerializedName("rt") private ParkingLayerRt rt;

    /**
     * This is the only public field and has no SerializedName, so Gson maps it by its field name;
     * it is written to the parcel last.
     */
    public double price;

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Reading one out of order
     * shifts every later value, for example lat would receive the bytes written for a different
     * field.
     */
    public ParkingLayerInfo(Parcel source) {
        this.parkingId = source.readString();
        this.parkingName = source.readString();
        this.address = source.readString();
        this.lat = source.readDouble();
        this.lon = source.readDouble();
        this.areaType = source.readInt();
        this.parkingCategory = source.readInt();
        this.openingType = source.readString();
        this.payTypes = source.createStringArray();
        this.onlinePayment = source.readInt();
        // Passing ParkingLayerRt's class loader lets the framework create the nested parcelable
        // object when it is read back.
        this.rt = source.readParcelable(ParkingLayerRt.class.getClassLoader());
        this.price = source.readDouble();
    }

    public String getAddress() {
        return address;
    }

    public int getAreaType() {
        return areaType;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getOpeningType() {
        return openingType;
    }

    /** The parking's type (1 road-side, 2 off-road) is its area type. */
    public int getParkingType() {
        return areaType;
    }

    public int getParkingCategory() {
        return parkingCategory;
    }

    public String getParkingId() {
        return parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public ParkingLayerRt getRt() {
        return rt;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.parkingId);
        dest.writeString(this.parkingName);
        dest.writeString(this.address);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeInt(this.areaType);
        dest.writeInt(this.parkingCategory);
        dest.writeString(this.openingType);
        dest.writeStringArray(this.payTypes);
        dest.writeInt(this.onlinePayment);
        // The incoming flags are passed through, so the nested rt object is written under the same
        // flags as this object.
        dest.writeParcelable(this.rt, flags);
        dest.writeDouble(this.price);
    }


    /**
     * The Android framework looks up this static factory by name to turn parcels back into
     * ParkingLayerInfo objects and to allocate typed arrays of them.
     */
    public static final Creator<ParkingLayerInfo> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new ParkingLayerInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new ParkingLayerInfo[size];
        }
    };
}
