/*
 * Gson-filled holder of the picture record. status is the only field with a setter, so it can be
 * changed locally while the pictures and name stay as read.
 */
package app.pay.wallet.model;

import com.google.gson.annotations.SerializedName;

/**
 * ID card pictures on file for opening the wallet. Status 1: pictures are ready to be submitted
 * with the identity; status 2: the identity was entered again, the pictures are not submitted.
 */
public class CertPicInfo {

    /**
     * A reply without status reads as 0, which is neither 1 nor 2.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("front_pic")
    private String frontPic;
    @SerializedName("back_pic")
    private String backPic;
    @SerializedName("cust_name")
    private String custName;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public String getBackPic() {
        return backPic;
    }

    public String getCustName() {
        return custName;
    }
}
