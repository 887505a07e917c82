/*
 * A greenDAO entity for one saved search in the reserve search history. It stores the search text
 * and time, park and parking identifiers, coordinates, address and telephone.
 * ReserveSearchHistoryEntityDao maps each field to a column, builds instances through the full
 * constructor when reading rows, and writes the generated row id back through setId after an
 * insert.
 */
package com.rallenex.biz_apollo.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class ReserveSearchHistoryEntity {

    /**
     * A null id means the row has not been inserted. SQLite then assigns the next AUTOINCREMENT
     * value, and the DAO copies it back here.
     */
    @Id(autoincrement = true)
    private Long id;


    /**
     * 搜索名称
     */
    @Property(nameInDb = "SEARCH_NAME")
    private String searchName;

    /**
     * 搜索时间
     */
    @Property(nameInDb = "SEARCH_TIME")
    private Long searchTime;

    /**
     * The park and parking identifiers are stored as two separate text columns, PARK_ID and
     * PARKING_ID.
     */
    @Property(nameInDb = "PARK_ID")
    private String parkId;

    @Property(nameInDb = "PARKING_ID")
    private String parkingId;

    private Double lon;

    private Double lat;

    private String address;

    private String telephone;

    @Keep
    public ReserveSearchHistoryEntity(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column order that the DAO's readEntity passes in, from id
     * first to telephone last. Changing it requires the same change there.
     */
    @Keep
    public ReserveSearchHistoryEntity(Long id, String searchName,
                                      Long searchTime, String parkId, String parkingId, Double lon, Double lat,
                                      String address, String telephone) {
        this.id = id;
        this.searchName = searchName;
        this.searchTime = searchTime;
        this.parkId = parkId;
        this.parkingId = parkingId;
        this.lon = lon;
        this.lat = lat;
        this.address = address;
        this.telephone = telephone;
    }

    /**
     * This no-argument constructor lets callers build an entry and fill it through the setters
     * before inserting it.
     */
    @Keep
    public ReserveSearchHistoryEntity() {
    }

    public String getAddress() {
        return this.address;
    }

    public Long getId() {
        return this.id;
    }

    public Double getLat() {
        return this.lat;
    }

    public Double getLon() {
        return this.lon;
    }

    public String getParkId() {
        return this.parkId;
    }

    public String getParkingId() {
        return this.parkingId;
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

    public void setId(Long id) {
        this.id = id;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setSearchTime(Long searchTime) {
        this.searchTime = searchTime;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

}
