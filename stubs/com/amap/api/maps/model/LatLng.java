/** Stand-in for the AMap SDK's LatLng (the map SDK cannot be had here): a latitude / longitude pair in degrees. */
package com.amap.api.maps.model;

/**
 * A geographic position; immutable.
 */
public class LatLng {

    public final double latitude;

    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
