/*
 * Holds the Detail type of an offline merged payment, which ArrearageOfflineFooterView.setData
 * reads.
 */
package modules.sdk.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An offline (paid at the park) merged arrears payment.
 */
public class OfflineFeeResult {

    /**
     * The paid orders of a merged arrears payment and its totals, in yuan as text.
     */
    public static class Detail implements Serializable {

        /**
         * May be null or empty; the footer then shows a count of 0 and no plate.
         */
        @SerializedName("items")
        public List<OfflineFeeItem> items;

        @SerializedName("total_amount")
        public String totalAmount;

        @SerializedName("paid_amount")
        public String paidAmount;
    }
}
