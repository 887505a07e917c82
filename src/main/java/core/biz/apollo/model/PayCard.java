/*
 * Read-only Gson model of one entry in the pay card lists. Absent keys stay null or 0.
 */
package core.biz.apollo.model;

import com.google.gson.annotations.SerializedName;

/**
 * An in-road pay card (储值卡) of one of the user's cars in a city: the car it belongs to and
 * the balance left on it, in fen.
 */
public class PayCard {

    /** The car's plate number. */
    @SerializedName("car_id")
    private String carId;

    /**
     * Code of the plate's color; together with carId it identifies the car.
     */
    @SerializedName("plate_color")
    private int plateColor;

    /** Balance in fen. */
    @SerializedName("balance")
    private long balance;

    /**
     * City where the card is valid; a card belongs to one car in one city.
     */
    @SerializedName("city_code")
    private String cityCode;

    /**
     * Name for display; cityCode is what requests use.
     */
    @SerializedName("city_name")
    private String cityName;

    public String getCarId() {
        return carId;
    }

    public int getPlateColor() {
        return plateColor;
    }

    /**
     * Convert for display by dividing by 100: 1050 shows as 10.50 yuan.
     */
    public long getBalance() {
        return balance;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
