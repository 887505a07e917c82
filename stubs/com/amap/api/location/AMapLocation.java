/**
 * Stand-in for the AMap location SDK's fix (the SDK cannot be had here). It is the device's
 * android.location.Location plus what AMap adds to it: the error code / text of a failed fix and
 * the place the fix lies in (adCode, cityCode, city, address, POI name). A device has no AMap
 * reverse geocoding: the place comes with the fix, in the Location's extras under the keys
 * "adCode", "cityCode", "city", "address" and "poiName" (a test or start command that sets the
 * device's position sets them too); without them these values stay empty.
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One location result: a good fix (error code 0) or a failure (error code and text).
 */
public class AMapLocation extends Location {

    /** Extras keys the place of a fix is read from. */
    public static final String EXTRA_AD_CODE = "adCode";
    public static final String EXTRA_CITY_CODE = "cityCode";
    public static final String EXTRA_CITY = "city";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_POI_NAME = "poiName";

    /**
     * Only these place fields are kept, unlike the SDK's AMapLocation, which also reports
     * province, district, street and location type among others.
     */
    private int errorCode;
    private String errorInfo = "success";
    private String adCode = "";
    private String cityCode = "";
    private String city = "";
    private String address = "";
    private String poiName = "";

    /** A fix read from a device location; its place comes from the location's extras. */
    public AMapLocation(Location location) {
        super(location);
        Bundle extras = location.getExtras();
        if (extras != null) {
            adCode = extras.getString(EXTRA_AD_CODE, "");
            cityCode = extras.getString(EXTRA_CITY_CODE, "");
            city = extras.getString(EXTRA_CITY, "");
            address = extras.getString(EXTRA_ADDRESS, "");
            poiName = extras.getString(EXTRA_POI_NAME, "");
        }
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
        dest.writeString(adCode);
        dest.writeString(cityCode);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(poiName);
    }

    /** Reads back what writeToParcel wrote, so a fix passed in an Intent stays an AMapLocation. */
    public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            AMapLocation location = new AMapLocation(Location.CREATOR.createFromParcel(in));
            location.errorCode = in.readInt();
            location.errorInfo = in.readString();
            location.adCode = in.readString();
            location.cityCode = in.readString();
            location.city = in.readString();
            location.address = in.readString();
            location.poiName = in.readString();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
