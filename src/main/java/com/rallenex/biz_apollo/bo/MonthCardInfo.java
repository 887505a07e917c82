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
    }

    public MonthCardInfo() {
    }

    public MonthCardInfo(Parcel in) {
        this.serviceProductId = in.readString();
        this.productName = in.readString();
        this.price = in.readInt();
        this.description = in.readString();
        this.maxEffectiveDays = in.readInt();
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
