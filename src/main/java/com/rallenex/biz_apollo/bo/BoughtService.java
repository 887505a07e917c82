/*
 * Parcelable Gson model of a bought month card. Gson fills the private fields from their server
 * names, and the getters return them unchanged except the price. writeToParcel and the Parcel
 * constructor carry the whole record, parking list included, through a Parcel. Both walk the
 * fields in one fixed order, so the two must always change together.
 */
package com.rallenex.biz_apollo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import modules.format.text.number.PriceFormatter;

/**
 * A month card bought for a car: the service record, the card's name, price (fen) and duration,
 * its valid period (server seconds) and the car it is bound to.
 */
public class BoughtService implements Parcelable {

    /** Duration unit 1: days. */
    public static final int UNIT_DAY = 1;
    /** Duration unit 2: months. */
    public static final int UNIT_MONTH = 2;

    @SerializedName("service_record_id")
    private String serviceRecordId;

    @SerializedName("service_name")
    private String serviceName;

    /** Price in fen. */
    @SerializedName("price")
    private int price;

    @SerializedName("duration")
    private int duration;

    /**
     * Holds UNIT_DAY or UNIT_MONTH, so duration 3 with unit 2 means three months.
     */
    @SerializedName("duration_unit")
    private int durationUnit;

    /** Valid from, in seconds. */
    @SerializedName("start_time")
    private double startTime;

    /** Valid until, in seconds. */
    @SerializedName("end_time")
    private double endTime;

    @SerializedName("plate_number")
    private String plateNumber;

    @SerializedName("plate_color")
    private int plateColor;

    @SerializedName("description")
    private String description;

    /** The parkings the card covers. */
    @SerializedName("parkings")
    private java.util.List<ParkingDetail> parkings;

    public String getDescription() {
        return description;
    }

    /**
     * May be null when the server sends no list. The parcel round trip keeps it null.
     */
    public java.util.List<ParkingDetail> getParkings() {
        return parkings;
    }

    public String getServiceRecordId() {
        return serviceRecordId;
    }

    public String getServiceName() {
        return serviceName;
    }

    /** The price in yuan, as the screens show it after "¥". */
    public String getPrice() {
        // Divides by 100.0, not 100, so the fen keep their decimals: 1550 fen gives 15.5 before
        // PriceFormatter formats it.
        return PriceFormatter.format(price / 100.0);
    }

    public int getDuration() {
        return duration;
    }

    public int getDurationUnit() {
        return durationUnit;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public int getPlateColor() {
        return plateColor;
    }

    @Override
    public int describeContents() {
        // 0, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is the order the Parcel constructor reads. A new field must go at
        // the same place in both.
        dest.writeString(this.serviceRecordId);
        dest.writeString(this.serviceName);
        dest.writeInt(this.price);
        dest.writeInt(this.duration);
        dest.writeInt(this.durationUnit);
        dest.writeDouble(this.startTime);
        dest.writeDouble(this.endTime);
        dest.writeString(this.plateNumber);
        dest.writeInt(this.plateColor);
        dest.writeString(this.description);
        // Each ParkingDetail is written through its own Parcelable code, and a null list is
        // written as a marker. The constructor reads the list back with ParkingDetail.CREATOR.
        dest.writeTypedList(this.parkings);
    }

    /**
     * The no-argument constructor lets Gson create the object before it fills the fields by
     * reflection.
     */
    public BoughtService() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, three ints, two doubles, a
     * string, an int, a string, then the list. Changing one order alone shifts every later field.
     */
    public BoughtService(Parcel in) {
        this.serviceRecordId = in.readString();
        this.serviceName = in.readString();
        this.price = in.readInt();
        this.duration = in.readInt();
        this.durationUnit = in.readInt();
        this.startTime = in.readDouble();
        this.endTime = in.readDouble();
        this.plateNumber = in.readString();
        this.plateColor = in.readInt();
        this.description = in.readString();
        // Returns an ArrayList, or null when a null list was written.
        this.parkings = in.createTypedArrayList(ParkingDetail.CREATOR);
    }

    /**
     * Required by Parcelable: Android looks up this static CREATOR field to rebuild objects, and
     * arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<BoughtService> CREATOR = new Parcelable.Creator<BoughtService>() {
        @Override
        public BoughtService createFromParcel(Parcel source) {
            return new BoughtService(source);
        }

        @Override
        public BoughtService[] newArray(int size) {
            return new BoughtService[size];
        }
    };
}
