/*
 * Gson fills these fields from the JSON keys named in each SerializedName; keys a response lacks
 * keep Java defaults, so invoices stays null in list pages.
 */
package modules.shared.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.platform.api.model.InvoiceItem;

/**
 * One invoice application: its title, total (yuan), state (0 being issued, 1 issued, 2 failed),
 * when it was made (s), and the invoices issued for it (in the detail only).
 */
public class InvoiceApply {

    @SerializedName("apply_id")
    public String applyId;

    @SerializedName("title")
    public String title;

    @SerializedName("amount")
    public double amount;

    @SerializedName("status")
    public int status;

    @SerializedName("created_at")
    public double createTime;

    @SerializedName("invoices")
    public ArrayList<InvoiceItem> invoices;

    public String getApplyId() {
        return applyId;
    }
}
