/*
 * Carries one month-card product of a parking and the service that sells it. Gson fills both from
 * the same JSON object, and screens pass them on through a Parcel. The two naming sets overlap:
 * getName reads productName, while getCardName and getCardId read serviceName and serviceId. Which
 * getter a screen calls therefore decides which half of the data it shows. The Parcel holds seven
 * product fields first, then fifteen service fields, and the Parcel constructor reads them back in
 * exactly that order.
 */
package com.rallenex.biz_apollo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An in-road month card product of a parking: its name, price (fen), description and how many
 * days ahead the card may start. Passed between the product screens as a Parcelable.
 */
public class MonthCardInfo implements Parcelable {

    @SerializedName("service_product_id")
    private String serviceProductId;

    @SerializedName("product_name")
    private String productName;

    /** Price in fen. */
    @SerializedName("price")
    private int price;

    @SerializedName("description")
    private String description;

    /** The card may start at most this many days after today. */
    @SerializedName("max_effective_days")
    private int maxEffectiveDays;

    // A parking's month-card service (MonthCardServiceDetail): id, status (10000 on sale, 10001 sold
    // out, else off the shelf), duration and gift, free / fixed hours, time slots, mode, notices.
    @SerializedName("service_id") private String serviceId;
    @SerializedName("status") private int status;
    @SerializedName("advance_days") private int advanceDays;
    @SerializedName("buy_notice") private String buyNotice;
    /**
     * The unit comes in as a string here, so MonthCard's int UNIT_DAY and UNIT_MONTH constants
     * cannot be compared with it directly.
     */
    @SerializedName("duration") private int duration;
    @SerializedName("duration_unit") private String durationUnit;
    @SerializedName("gift_duration") private int giftDuration;
    @SerializedName("gift_unit") private String giftUnit;
    @SerializedName("free_hours") private String freeHours;
    @SerializedName("fixed_hours") private String fixedHours;
    @SerializedName("fixed_hours_period") private String fixedHoursPeriod;
    /**
     * Declared as ArrayList so the field itself is Serializable for writeSerializable. ParkingTime
     * must stay Serializable, or writing the Parcel fails.
     */
    @SerializedName("parking_times") private java.util.ArrayList<ParkingTime> parkingTimes;
    @SerializedName("mode") private String mode;
    @SerializedName("remark") private String remark;
    @SerializedName("service_name") private String serviceName;

    public String getServiceId() { return serviceId; }
    public int getStatus() { return status; }
    public int getAdvanceDays() { return advanceDays; }
    public String getBuyNotice() { return buyNotice; }
    public int getDuration() { return duration; }
    public String getDurationUnit() { return durationUnit; }
    public int getGiftDuration() { return giftDuration; }
    public String getGiftUnit() { return giftUnit; }
    public String getFreeHours() { return freeHours; }
    public String getFixedHours() { return fixedHours; }
    public String getFixedHoursPeriod() { return fixedHoursPeriod; }
    /**
     * Returns the stored list itself, or null when the JSON had no parking_times. A caller that
     * changes the list changes this object.
     */
    public java.util.List<ParkingTime> getParkingTimes() { return parkingTimes; }
    public String getMode() { return mode; }
    public String getRemark() { return remark; }
    public String getServiceName() { return serviceName; }
    /**
     * Returns the same value as getServiceName. Likewise, getCardId returns serviceId, not
     * serviceProductId.
     */
    public String getCardName() { return serviceName; }
    public String getCardId() { return serviceId; }

    public String getServiceProductId() {
        return serviceProductId;
    }

    public String getProductName() {
        return productName;
    }

    public int getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    /** The product name (productName) as the order screen reads it. */
    public String getName() {
        return productName;
    }

    /** One line on the order screen under the name. */
    public String getSummary() {
        return summary;
    }

    /** The purchase notice shown before paying. */
    public String getInstruction() {
        return instruction;
    }

    /**
     * Declared after the getters but parcelled right after maxEffectiveDays; where a field sits in
     * the source does not affect the Parcel order.
     */
    @SerializedName("summary")
    private String summary;

    @SerializedName("instruction")
    private String instruction;

    public int getMaxEffectiveDays() {
        return maxEffectiveDays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceProductId);
        dest.writeString(this.productName);
        dest.writeInt(this.price);
        dest.writeString(this.description);
        dest.writeInt(this.maxEffectiveDays);
        dest.writeString(this.summary);
        dest.writeString(this.instruction);
        // The service fields follow the product fields. Several calls share each line, but each
        // call still writes one value in the listed order.
        dest.writeString(serviceId); dest.writeInt(status); dest.writeInt(advanceDays); dest.writeString(buyNotice);
        dest.writeInt(duration); dest.writeString(durationUnit); dest.writeInt(giftDuration); dest.writeString(giftUnit);
        dest.writeString(freeHours); dest.writeString(fixedHours); dest.writeString(fixedHoursPeriod);
        // parkingTimes is written as one serialized ArrayList, null included, and is read back
        // with readSerializable.
        dest.writeSerializable(parkingTimes); dest.writeString(mode); dest.writeString(remark); dest.writeString(serviceName);
    }

    /**
     * The constructor for Gson; every field stays zero or null until the JSON sets it.
     */
    public MonthCardInfo() {
    }

    /**
     * Must read exactly what writeToParcel wrote: seven product fields, then fifteen service
     * fields. One missing read shifts every later value.
     */
    public MonthCardInfo(Parcel in) {
        this.serviceProductId = in.readString();
        this.productName = in.readString();
        this.price = in.readInt();
        this.description = in.readString();
        this.maxEffectiveDays = in.readInt();
        this.summary = in.readString();
        this.instruction = in.readString();
        serviceId = in.readString(); status = in.readInt(); advanceDays = in.readInt(); buyNotice = in.readString();
        duration = in.readInt(); durationUnit = in.readString(); giftDuration = in.readInt(); giftUnit = in.readString();
        freeHours = in.readString(); fixedHours = in.readString(); fixedHoursPeriod = in.readString();
        // The cast is unchecked and does not verify the element type. It holds because
        // writeToParcel writes this field's ArrayList into this slot.
        parkingTimes = (java.util.ArrayList<ParkingTime>) in.readSerializable(); mode = in.readString(); remark = in.readString(); serviceName = in.readString();
    }

    public static final Parcelable.Creator<MonthCardInfo> CREATOR = new Parcelable.Creator<MonthCardInfo>() {
        @Override
        public MonthCardInfo createFromParcel(Parcel source) {
            return new MonthCardInfo(source);
        }

        @Override
        public MonthCardInfo[] newArray(int size) {
            return new MonthCardInfo[size];
        }
    };
}
