/*
 * Gson-read invoice title. It has getters and no setters, so the fields are filled only from JSON.
 * type is 1 or 2; taxNum matters for the company type.
 */
package shared.biz.parking.model;

import com.google.gson.annotations.SerializedName;

/**
 * An invoice title the user saved: type 1 is a company (title, tax number), type 2 a person.
 * address is where the electronic invoice is sent (an e-mail address); the contact fields are the
 * optional "more info" of the form.
 */
public class InvoiceInfo {

    @SerializedName("type")
    private int type;

    @SerializedName("title")
    private String title;

    @SerializedName("tax_num")
    private String taxNum;

    @SerializedName("address")
    private String address;

    /**
     * The phone comes from the JSON key safemobile, and the contact e-mail from email, separate
     * from address.
     */
    @SerializedName("safemobile")
    private String contactPhone;

    @SerializedName("email")
    private String contactEmail;

    /** "given family", the two parts split by one space. */
    @SerializedName("contact_name")
    private String contactName;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public String getAddress() {
        return address;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactName() {
        return contactName;
    }
}
