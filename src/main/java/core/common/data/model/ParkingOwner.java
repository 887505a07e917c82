/*
 * Gson model of the person who lets a shared parking, exposed through getters only; any field
 * absent from the JSON stays null.
 */
package core.common.data.model;

import com.google.gson.annotations.SerializedName;

/** Who lets a shared parking: name, company, note and phone. */
public class ParkingOwner {

    @SerializedName("name")
    private String name;
    @SerializedName("company")
    private String company;
    @SerializedName("remark")
    private String remark;
    @SerializedName("phone")
    private String phone;

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getRemark() {
        return remark;
    }

    public String getPhone() {
        return phone;
    }
}
