/*
 * Gson-filled invoice row with public fields; only the id has a getter.
 */
package app.platform.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One invoice of an application: its title, amount (yuan), state (0 being issued, 1 issued,
 * 2 failed) and number once issued.
 */
public class InvoiceItem {

    @SerializedName("invoice_id")
    public String invoiceId;

    @SerializedName("title")
    public String title;

    @SerializedName("amount")
    public double amount;

    /**
     * A missing status reads as 0, the same as being issued.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("invoice_no")
    public String invoiceNo;

    public String getInvoiceId() {
        return invoiceId;
    }
}
