/*
 * Gson fills these two fields from a refused call's JSON body; a key absent from the body leaves
 * error null and countTime at 0.
 */
package core.app.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The error body of a refused call: the error key and, for a login locked after too
 * many failures, the seconds until it may be tried again.
 */
public class ErrorResponse {

    @SerializedName("error")
    private String error;

    @SerializedName("count_time")
    private double countTime;

    public String getError() {
        return error;
    }

    public double getCountTime() {
        return countTime;
    }
}
