/** Stand-in for the AMap search SDK's PoiItem (the search service cannot be had here): a place the service knows. */
package com.amap.api.services.core;

/**
 * A place: id, position, title, address (snippet), phone, city / district and type; distance is
 * metres from the centre of the search that found it (-1 outside a bound search).
 */
public class PoiItem {

    private final String poiId;

    private final LatLonPoint latLonPoint;

    private final String title;

    private final String snippet;

    private String tel;

    private String cityName;

    private String cityCode;

    private String adName;

    private String typeDes;

    private int distance = -1;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * No constructor or setter fills this, so it is always null here; the SDK's search fills in
     * the district name.
     */
    public String getAdName() {
        return adName;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return title;
    }
}
