/** Stand-in for the AMap map SDK's CameraPosition (the map SDK cannot be had here): where the map looks. */
package com.amap.api.maps.model;

/**
 * The camera of a map: the point in the middle of the view, the zoom level (3 to 20), tilt and bearing.
 */
public final class CameraPosition {

    public final LatLng target;

    public final float zoom;

    public final float tilt;

    public final float bearing;

    public CameraPosition(LatLng target, float zoom) {
        this(target, zoom, 0, 0);
    }

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing;
    }
}
