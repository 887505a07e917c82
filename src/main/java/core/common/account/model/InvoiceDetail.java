/*
 * Gson model of one electronic invoice; each field is filled from the JSON key named in its
 * @SerializedName.
 */
package core.common.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * One electronic invoice: its title, tax number, content, amount (yuan), the e-mail address it
 * was sent to, its state (0 being issued, 1 issued, 2 failed), when it was applied for (s) and its
 * number once issued.
 */
public class InvoiceDetail {

    @SerializedName("invoice_id")
    public String invoiceId;

    @SerializedName("title")
    public String title;

    @SerializedName("tax_num")
    public String taxNum;

    @SerializedName("content")
    public String content;

    /**
     * Yuan as a double, so fractional amounts such as 12.5 arrive unchanged; a missing key leaves
     * 0.
     */
    @SerializedName("amount")
    public double amount;

    @SerializedName("email")
    public String email;

    @SerializedName("status")
    public int status;

    /**
     * Seconds as a double; multiply by 1000 to get a Java millisecond time.
     */
    @SerializedName("created_at")
    public double createTime;

    @SerializedName("invoice_no")
    public String invoiceNo;
}
