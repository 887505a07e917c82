/** Stand-in for the AMap navigation SDK's AMapNaviLocation (the SDK cannot be had here): the car's position during navigation. */
package com.amap.api.navi.model;

/**
 * Where the car is, as navigation follows it.
 */
public class AMapNaviLocation {

    private final NaviLatLng coord;

    public AMapNaviLocation(NaviLatLng coord) {
        this.coord = coord;
    }

    public NaviLatLng getCoord() {
        return coord;
    }
}
