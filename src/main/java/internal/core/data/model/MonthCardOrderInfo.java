/*
 * Holds a city's home-page configuration as Gson reads it from the city list. Every switch is a
 * plain public field that callers read directly. A field missing from the JSON keeps its Java
 * default: false for switches, null for text and the menu array.
 */
package internal.core.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The configuration of a city as the server's city list gives it: its code and name and the
 * switches of the home page (order entry, navigator menu, recommend block, car identity banner,
 * banners, car-wash tab, map tracking), the local menu entries in their order and the parking
 * the city's in-road month cards are sold for. A new instance is an unknown city: no code, every
 * feature off.
 */
public class MonthCardOrderInfo {

    @SerializedName("city_code")
    public String cityCode;

    @SerializedName("city_name")
    public String cityName;

    /** The home page title. */
    @SerializedName("title")
    public String title;

    @SerializedName("order_entry_visible")
    public boolean orderEntryVisible;

    /** Server menus (navigator) in a 5-column grid; off: the local entries in a 2-column list. */
    @SerializedName("navigator_enabled")
    public boolean navigatorEnabled;

    @SerializedName("recommend_enabled")
    public boolean recommendEnabled;

    /** The car-owner verification banner. */
    @SerializedName("car_identity_enabled")
    public boolean carIdentityEnabled;

    @SerializedName("banner_enabled")
    public boolean bannerEnabled;

    @SerializedName("car_wash_tab_enabled")
    public boolean carWashTabEnabled;

    /** The parking state of the user's car followed on the home page. */
    @SerializedName("map_tracking_enabled")
    public boolean mapTrackingEnabled;

    /**
     * The local menu entries, in order: home_menu_arrearage_pay, home_menu_month_service,
     * apollo_inroad_month_card, home_inroad_pay_card.
     */
    @SerializedName("navigator_menus")
    public String[] navigatorMenus;

    /** The parking the in-road month cards of the city are sold for. */
    @SerializedName("parking_id")
    public String parkingId;

    /**
     * A fresh instance has null code, name, title, menus and parking id, and every switch false,
     * so a caller gets a city with every feature off.
     */
    public MonthCardOrderInfo() {
    }

    public String getParkingId() {
        return parkingId;
    }
}
