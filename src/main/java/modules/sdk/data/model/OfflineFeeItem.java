/*
 * Gson model of one arrears order in a merged payment; ArrearageFeeAdapter shows it as a row. It
 * is Serializable so a list of items can be put into an Intent or Bundle. The nested ParkInfo is
 * Serializable too, otherwise serializing an item that has a park would fail.
 */
package modules.sdk.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One arrears order inside a merged payment: the plate, the park, the parking times (seconds)
 * and the amount (yuan, as text).
 */
public class OfflineFeeItem implements Serializable {

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("car_id")
    public String plateNumber;

    @SerializedName("plate_color")
    public int plateColor;

    /**
     * May be null, and the adapter then shows an empty park name.
     */
    @SerializedName("park_info")
    public ParkInfo parkInfo;

    @SerializedName("in_time")
    public double inTime;

    @SerializedName("out_time")
    public double outTime;

    /**
     * Text shown as sent; null shows as 0.00.
     */
    @SerializedName("amount")
    public String amount;

    /**
     * The park an arrears order was made in.
     */
    public static class ParkInfo implements Serializable {

        @SerializedName("name")
        public String name;

        @SerializedName("telephone")
        public String telephone;

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
