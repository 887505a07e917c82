/*
 * Gson model of a plate's identity answer; status is 0 when auth_status is absent, which reads the
 * same as not certified.
 */
package core.common.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Identity state of one plate: 0 not certified, 1 certified, 2 real-name car.
 */
public class PlateColorResponse {

    @SerializedName("auth_status")
    public int status;
}
