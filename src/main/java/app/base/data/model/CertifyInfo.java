/*
 * Gson model that reads the auth_status code of a car's certification into status.
 */
package app.base.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A car's certification: 0 not certified, 1 certified, 2 real-name car.
 */
public class CertifyInfo {
    @SerializedName("auth_status")
    public int status;
}
