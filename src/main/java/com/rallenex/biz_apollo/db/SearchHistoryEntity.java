/*
 * Holds one saved search entry: the searched name and time, whether it was a parking lot, two park
 * ids, coordinates, address and telephone. It offers plain getters and setters, and it is the
 * entity behind SearchHistoryEntityDao. Every field is a boxed type or a String, so any of them
 * can be null, including the id before a row exists.
 */
package com.rallenex.biz_apollo.db;

public class SearchHistoryEntity {

    private Long id;

    private String searchName;

    private Long searchTime;

    /**
     * A Boolean, so it has three states; unboxing a null value from getIsParking into a boolean
     * throws NullPointerException.
     */
    private Boolean isParking;

    private String parkID;

    private String businessParkId;

    /**
     * Double rather than double, so an entry can lack coordinates; callers should check for null
     * before doing math with lon or lat.
     */
    private Double lon;

    private Double lat;

    private String address;

    private String telephone;

    /**
     * The arguments follow the field order, with lon before lat; passing them in
     * latitude-longitude order would swap the coordinates without any error.
     */
    public SearchHistoryEntity(Long id, String searchName, Long searchTime,
                               Boolean isParking, String parkID, String businessParkId, Double lon, Double lat,
                               String address, String telephone) {
        this.id = id;
        this.searchName = searchName;
        this.searchTime = searchTime;
        this.isParking = isParking;
        this.parkID = parkID;
        this.businessParkId = businessParkId;
        this.lon = lon;
        this.lat = lat;
        this.address = address;
        this.telephone = telephone;
    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public SearchHistoryEntity(Long id) {
        this.id = id;
    }

    public SearchHistoryEntity() {
    }

    public String getAddress() {
        return this.address;
    }

    public String getBusinessParkId() {
        return this.businessParkId;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Boolean getIsParking() {
        return this.isParking;
    }

    public Double getLat() {
        return this.lat;
    }

    public Double getLon() {
        return this.lon;
    }

    public String getParkID() {
        return this.parkID;
    }

    public String getSearchName() {
        return this.searchName;
    }

    public Long getSearchTime() {
        return this.searchTime;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessParkId(String businessParkId) {
        this.businessParkId = businessParkId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsParking(Boolean isParking) {
        this.isParking = isParking;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setParkID(String parkID) {
        this.parkID = parkID;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    /**
     * Stores the Long as given; no unit or range is checked here.
     */
    public void setSearchTime(Long searchTime) {
        this.searchTime = searchTime;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
