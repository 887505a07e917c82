/*
 * Gson model carrying only the certification status of a plate.
 */
package core.common.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Certification of a plate: status 1 certified, 2 real-name car, 0 not.
 */
public class CarAuthInfo {

    @SerializedName("auth_status")
    public int status;
}
