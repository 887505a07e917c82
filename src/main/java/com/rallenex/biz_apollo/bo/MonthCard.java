/*
 * Models a parking's month card both as an offer and, after purchase, as the user's card, read by
 * Gson and passed through a Parcel. Price and duration describe the offer. Plate, colour and the
 * start and end seconds describe the bought card, and isValidAt checks a moment against that
 * period. writeToParcel and the Parcel constructor must handle the same eleven fields in the same
 * order, because a Parcel carries no field names.
 */
package com.rallenex.biz_apollo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A month card: the card a parking sells (name, price in fen, duration) and, once bought, the
 * car it is bound to and its valid period (server seconds). The cards of a parking ride in
 * ParkingDetail across a Parcel; the user's own cards fill the "我的月租卡" list.
 */
public class MonthCard implements Parcelable {
    /** Duration unit 1: days. */
    public static final int UNIT_DAY = 1;
    /** Duration unit 2: months. */
    public static final int UNIT_MONTH = 2;

    @SerializedName("card_id")
    private String cardId;
    @SerializedName("card_name")
    private String cardName;
    @SerializedName("parking_id")
    private String parkingId;
    @SerializedName("parking_name")
    private String parkingName;
    /** Price in fen. */
    @SerializedName("price")
    private int price;
    /**
     * A count of durationUnit units; for example, duration 3 with UNIT_MONTH means three months.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("duration_unit")
    private int durationUnit;
    @SerializedName("plate_number")
    private String plateNumber;
    @SerializedName("plate_color")
    private int plateColor;
    /** Valid from, in seconds; 0 for a card not bought. */
    @SerializedName("start_time")
    private long startTime;
    /** Valid until, in seconds; 0 for a card not bought. */
    @SerializedName("end_time")
    private long endTime;

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getParkingId() {
        return parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public int getPrice() {
        return price;
    }

    public int getDuration() {
        return duration;
    }

    public int getDurationUnit() {
        return durationUnit;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** True while the bought card covers the given moment (seconds). */
    public boolean isValidAt(long seconds) {
        // The period is half-open: the start is included and the end is excluded. With start 1000
        // and end 2000, moments 1000 and 1999 are valid and 2000 is not. A card not bought has
        // both times at 0, so no moment is valid.
        return startTime <= seconds && seconds < endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order. Any field added here must be read at the same
        // position in the Parcel constructor.
        dest.writeString(this.cardId);
        dest.writeString(this.cardName);
        dest.writeString(this.parkingId);
        dest.writeString(this.parkingName);
        dest.writeInt(this.price);
        dest.writeInt(this.duration);
        dest.writeInt(this.durationUnit);
        dest.writeString(this.plateNumber);
        dest.writeInt(this.plateColor);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    /**
     * The no-argument constructor for Gson, which then sets the fields itself. Until then numbers
     * are 0 and strings are null.
     */
    public MonthCard() {
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them. A mismatch shifts every
     * later value, for example reading a string where an int was written.
     */
    public MonthCard(Parcel in) {
        this.cardId = in.readString();
        this.cardName = in.readString();
        this.parkingId = in.readString();
        this.parkingName = in.readString();
        this.price = in.readInt();
        this.duration = in.readInt();
        this.durationUnit = in.readInt();
        this.plateNumber = in.readString();
        this.plateColor = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    public static final Creator<MonthCard> CREATOR = new Creator<MonthCard>() {
        @Override
        public MonthCard createFromParcel(Parcel source) {
            return new MonthCard(source);
        }

        @Override
        public MonthCard[] newArray(int size) {
            return new MonthCard[size];
        }
    };
}
