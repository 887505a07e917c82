/*
 * Gson model of a user coupon; face_value and discount_percent map to camel-case fields, and type
 * decides which of the two applies.
 */
package app.base.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A platform coupon of the user: type 1 cash (faceValue in fen), type 2 discount (discountPercent is the share still paid).
 */
public class Coupon {
    public String id;
    public String name;
    public int type;
    @SerializedName("face_value")
    public int faceValue;
    @SerializedName("discount_percent")
    public int discountPercent;
}
