/*
 * Describes one payment option, with an id, an amount and a gift amount, that Gson fills from JSON
 * and Android can pass as a Parcelable. The three fields are written and read back in the same
 * order: optionId, amount, giftAmount.
 */
package com.rallenex.biz_apollo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ParkingPayCard implements Parcelable {
    @SerializedName("option_id")
    private String optionId;
    /**
     * Both amounts are doubles, so decimal values may not be exact and a missing key leaves 0.0.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("gift_amount")
    private double giftAmount;

    public double getAmount() {
        return amount;
    }

    public double getGiftAmount() {
        return giftAmount;
    }

    public String getOptionId() {
        return optionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.optionId);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.giftAmount);
    }

    /**
     * Lets Gson create an instance before setting the fields.
     */
    public ParkingPayCard() {
    }

    public ParkingPayCard(Parcel in) {
        this.optionId = in.readString();
        this.amount = in.readDouble();
        this.giftAmount = in.readDouble();
    }

    public static final Parcelable.Creator<ParkingPayCard> CREATOR = new Parcelable.Creator<ParkingPayCard>() {
        @Override
        public ParkingPayCard createFromParcel(Parcel source) {
            return new ParkingPayCard(source);
        }

        @Override
        public ParkingPayCard[] newArray(int size) {
            return new ParkingPayCard[size];
        }
    };
}
