/** Stand-in for the AMap search SDK's LatLonPoint (the search service cannot be had here): a point in degrees. */
package com.amap.api.services.core;

/**
 * A latitude / longitude point of the search service.
 */
public class LatLonPoint {

    private final double latitude;

    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
