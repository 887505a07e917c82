/** Stand-in for the AMap map SDK's CameraPosition (the map SDK cannot be had here): where the map looks. */
package com.amap.api.maps.model;

/**
 * The camera of a map: the point in the middle of the view and the zoom level (3 to 20).
 */
public final class CameraPosition {

    public final LatLng target;

    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
