/*
 * Holds one parking-lot record that Gson fills from the JSON keys named in each @SerializedName
 * and that Android can pass between components as a Parcelable. writeToParcel writes every field
 * in a fixed order, and the Parcel constructor reads them back in exactly that order. Adding,
 * removing or reordering a field in one of them without the other shifts every later read onto the
 * wrong bytes. CREATOR is the hook the framework calls to rebuild an instance, and it delegates to
 * that constructor. The nested ParkDetailRt and the MonthCard list are parcelled through their own
 * CREATOR and writeToParcel logic.
 */
package com.rallenex.biz_apollo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParkingDetail implements Parcelable {
    @SerializedName("parking_id")
    private String parkingId;

    @SerializedName("park_id")
    private String parkId;

    @SerializedName("parking_name")
    private String parkingName;

    @SerializedName("address")
    private String address;

    @SerializedName("telephone")
    private String telephone;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("district")
    private String district;

    @SerializedName("region_id")
    private String regionId;

    @SerializedName("short_info")
    private String shortInfo;

    /**
     * Boxed Float so a missing or null "high_limit" stays null instead of 0; that is why it is
     * parcelled with writeValue/readValue rather than writeFloat.
     */
    @SerializedName("high_limit")
    private Float highLimit;

    /**
     * Primitive ints such as this one keep 0 when the JSON omits the key, so 0 cannot be told
     * apart from "absent".
     */
    @SerializedName("area_type")
    private int areaType;

    @SerializedName("parking_category")
    private int parkingCategory;

    @SerializedName("photo")
    private String photo;

    @SerializedName("images")
    private String[] images;

    @SerializedName("total")
    private int total;

    @SerializedName("opening_type")
    private String openingType;

    @SerializedName("is_free")
    private int isFree;

    @SerializedName("pay_type")
    private String[] payType;

    @SerializedName("fee_text")
    private String feeText;

    @SerializedName("info")
    private String info;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("lon")
    private String lon;

    @SerializedName("lat")
    private String lat;

    @SerializedName("online_payment")
    private int onlinePayment;

    @SerializedName("distance")
    private double distance;

    /**
     * Filled from the JSON key "rt"; may be null, which writeParcelable/readParcelable carry
     * through.
     */
    @SerializedName("rt")
    private ParkDetailRt parkDetailRt;

    @SerializedName("company_name")
    private String companyName;

    /**
     * The only field with a setter, so callers can attach or replace the month cards after
     * parsing.
     */
    @SerializedName("monthCardList")
    private List<MonthCard> monthCardList;

    @SerializedName("pay_time")
    private int payTime;

    public String getAddress() {
        return address;
    }

    public int getAreaType() {
        return areaType;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public double getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }

    public String getParkId() {
        return parkId;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public List<MonthCard> getMonthCardList() {
        return monthCardList;
    }

    public String getOpeningType() {
        return openingType;
    }

    public ParkDetailRt getParkDetailRt() {
        return parkDetailRt;
    }

    public String getParkingName() {
        return parkingName;
    }

    public int getParkingCategory() {
        return parkingCategory;
    }

    public String getParkingId() {
        return parkingId;
    }

    public int getPayTime() {
        return payTime;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through this object.
     */
    public void setMonthCardList(List<MonthCard> monthCardList) {
        this.monthCardList = monthCardList;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.parkingId);
        dest.writeString(this.parkId);
        dest.writeString(this.parkingName);
        dest.writeString(this.address);
        dest.writeString(this.telephone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.regionId);
        dest.writeString(this.shortInfo);
        // writeValue stores a type tag before the value, so a null highLimit survives the round
        // trip and is read back by readValue.
        dest.writeValue(this.highLimit);
        dest.writeInt(this.areaType);
        dest.writeInt(this.parkingCategory);
        dest.writeString(this.photo);
        // A null array is written as length -1, and createStringArray turns it back into null
        // rather than an empty array.
        dest.writeStringArray(this.images);
        dest.writeInt(this.total);
        dest.writeString(this.openingType);
        dest.writeInt(this.isFree);
        dest.writeStringArray(this.payType);
        dest.writeString(this.feeText);
        dest.writeString(this.info);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.lon);
        dest.writeString(this.lat);
        dest.writeInt(this.onlinePayment);
        dest.writeDouble(this.distance);
        // Writes the class name and then the object, so the reader must supply a class loader that
        // can find ParkDetailRt.
        dest.writeParcelable(this.parkDetailRt, flags);
        dest.writeString(this.companyName);
        // A null list is written as -1 and read back as null by createTypedArrayList; each element
        // is flattened by MonthCard's own writeToParcel.
        dest.writeTypedList(this.monthCardList);
        dest.writeInt(this.payTime);
    }

    /**
     * The no-argument constructor lets Gson create an instance before it sets the fields.
     */
    public ParkingDetail() {
    }

    public ParkingDetail(Parcel in) {
        this.parkingId = in.readString();
        this.parkId = in.readString();
        this.parkingName = in.readString();
        this.address = in.readString();
        this.telephone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.regionId = in.readString();
        this.shortInfo = in.readString();
        // The cast assumes the tag written by writeValue was a Float or null; a mismatched write
        // order would make this throw ClassCastException.
        this.highLimit = (Float) in.readValue(Float.class.getClassLoader());
        this.areaType = in.readInt();
        this.parkingCategory = in.readInt();
        this.photo = in.readString();
        this.images = in.createStringArray();
        this.total = in.readInt();
        this.openingType = in.readString();
        this.isFree = in.readInt();
        this.payType = in.createStringArray();
        this.feeText = in.readString();
        this.info = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.lon = in.readString();
        this.lat = in.readString();
        this.onlinePayment = in.readInt();
        this.distance = in.readDouble();
        this.parkDetailRt = in.readParcelable(ParkDetailRt.class.getClassLoader());
        this.companyName = in.readString();
        // Uses MonthCard.CREATOR to rebuild each element, matching writeTypedList above.
        this.monthCardList = in.createTypedArrayList(MonthCard.CREATOR);
        this.payTime = in.readInt();
    }

    /**
     * Required by Parcelable; newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ParkingDetail> CREATOR = new Parcelable.Creator<ParkingDetail>() {
        @Override
        public ParkingDetail createFromParcel(Parcel source) {
            return new ParkingDetail(source);
        }

        @Override
        public ParkingDetail[] newArray(int size) {
            return new ParkingDetail[size];
        }
    };
}
