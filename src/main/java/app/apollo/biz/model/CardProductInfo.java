/*
 * Gson model of a legacy in-road month card product; it is Serializable so it can be passed in an
 * Intent or a Bundle.
 */
package app.apollo.biz.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A legacy in-road month card product (category): price in fen for one month, the city that sells it.
 */
public class CardProductInfo implements Serializable {
    public String id;
    public String name;
    public int price;
    public String description;
    @SerializedName("city_name")
    public String cityName;
}
