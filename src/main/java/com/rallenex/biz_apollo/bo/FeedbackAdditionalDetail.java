/*
 * Holds the extra parking, order and car details attached to a feedback record. Gson fills it from
 * JSON through the serialized names, and Android passes it between components as a Parcelable. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, and CREATOR
 * is how the framework rebuilds instances from a Parcel.
 */
package com.rallenex.biz_apollo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 问题反馈的附加信息
 */

public class FeedbackAdditionalDetail implements Parcelable {
    @SerializedName("parking_id")
    private String parkingId;
    @SerializedName("parking_address")
    private String parkingAddress;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("set_order_id")
    private String setOrderId;
    @SerializedName("order_type")
    private String orderType;
    @SerializedName("car_id")
    private String carId;

    public String getOrderSource() {
        return orderSource;
    }

    @SerializedName("order_source")
    private String orderSource;


    public String getCarId() {
        return carId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Plate colour arrives as a JSON number, so it is kept as an int and crosses the parcel with
     * writeInt and readInt.
     */
    @SerializedName("plate_color")
    private int plateColor;

    public String getParkId() {
        return parkId;
    }

    @SerializedName("park_id")
    private String parkId;

    public String getParkingAddress() {
        return parkingAddress;
    }

    public String getParkingId() {
        return parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    @SerializedName("parking_name")
    private String parkingName;

    public String getSetOrderId() {
        return setOrderId;
    }

    /**
     * Reads seven strings and then one int, in the same order writeToParcel writes them.
     * Reordering either side shifts every later value into the wrong field. orderSource and parkId
     * are neither written nor read, so they are null on an instance rebuilt from a Parcel.
     */
    public FeedbackAdditionalDetail(Parcel in) {
        parkingId = in.readString();
        parkingAddress = in.readString();
        parkingName = in.readString();
        orderId = in.readString();
        setOrderId = in.readString();
        orderType = in.readString();
        carId = in.readString();
        plateColor = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(parkingId);
        parcel.writeString(parkingAddress);
        parcel.writeString(parkingName);
        parcel.writeString(orderId);
        parcel.writeString(setOrderId);
        parcel.writeString(orderType);
        parcel.writeString(carId);
        parcel.writeInt(plateColor);
    }

    /**
     * The framework uses this to build single instances or typed arrays when unparcelling.
     */
    public static final Parcelable.Creator<FeedbackAdditionalDetail> CREATOR = new Parcelable.Creator() {
        public FeedbackAdditionalDetail createFromParcel(Parcel in) {
            return new FeedbackAdditionalDetail(in);
        }

        public FeedbackAdditionalDetail[] newArray(int size) {
            return new FeedbackAdditionalDetail[size];
        }
    };
}
