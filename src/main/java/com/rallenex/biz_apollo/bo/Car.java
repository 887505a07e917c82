package com.rallenex.biz_apollo.bo;

import com.google.gson.annotations.SerializedName;

/**
 * A car of the user: its plate number (the car's id on the server, sent as "car_id"), plate colour
 * and whether it is authenticated (certified by its vehicle licence).
 */
public class Car {
    /**
     * The plate number, which is also the car's id.
     */
    @SerializedName("car_id")
    private String carNumber;
    /**
     * Plate colour code: 1 blue, 2 yellow, and so on.
     */
    @SerializedName("plate_color")
    private int plateColor;
    @SerializedName("is_authenticated")
    private boolean authenticated;

    /**
     * The car's id: its plate number.
     */
    public String getCarId() {
        return carNumber;
    }

    public String getCarNumber() {
        return carNumber;
    }

    /**
     * The plate number; callers name it carNum as well.
     */
    public String getCarNum() {
        return carNumber;
    }

    /**
     * The plate number; callers name it plateNumber as well.
     */
    public String getPlateNumber() {
        return carNumber;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
