/*
 * Gson model of one entry in the server's city list, extending the shared city configuration.
 * Fields with SerializedName come from the JSON. The transient ones are skipped by Gson and are
 * copies that AppSession fills from cityName, cityCode, platePrefix and carIdentityEnabled. name
 * and defaultPlatePrefix are filled for every listed city. code, regionId and certifyEnabled are
 * filled only when a city becomes current.
 */
package common.biz.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A city the app serves, as the server's city list gives it: the city's configuration
 * (MonthCardOrderInfo: code, name and the home page switches) plus its area code for matching a
 * location, the plate prefix of its plates and its in-road month card region.
 * <p>
 * name is the city name under the name some screens read; AppSession keeps it equal to cityName.
 */
public class CityConfig extends internal.core.data.model.MonthCardOrderInfo {

    /** The in-road month card sales of a city: the region (and its parking id) cards are sold for. */
    public static class MonthCardOrderInfo {

        /**
         * Inside this file the unqualified MonthCardOrderInfo means this nested class, which is
         * why the superclass is written with its full package name.
         */
        @SerializedName("region_id")
        public String regionId;

        @SerializedName("parking_id")
        public String parkingId;
    }

    /** The city name (the same value as cityName). */
    public transient String name;

    /** Whether cars are certified in the city (carIdentityEnabled), as the pay screen reads it. */
    public transient boolean certifyEnabled;

    /** The city code (cityCode), as the self-pay screen reads it. */
    public transient String code;

    /** The city code (cityCode), as the search screen sends it (region_id, POI city). */
    public transient String regionId;

    /** The administrative area code a location fix reports for the city. */
    @SerializedName("ad_code")
    public String adCode;

    /** The first two characters of the city's plates, e.g. "鲁R". */
    @SerializedName("plate_prefix")
    public String platePrefix;

    /** platePrefix, as the month-card service screen reads it (set by AppSession). */
    public transient String defaultPlatePrefix;

    /** Null when the city sells no in-road month cards. */
    @SerializedName("month_card_order_info")
    public MonthCardOrderInfo monthCardOrderInfo;
}
