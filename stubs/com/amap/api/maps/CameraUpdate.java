/** Stand-in for the AMap map SDK's CameraUpdate (the map SDK cannot be had here): a camera change to apply. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * A change of the camera: a new target, zoom (absolute or by steps), tilt / bearing, or a box to
 * fit into the view less its padding (null / NaN = keep the current value).
 */
public final class CameraUpdate {

    final LatLng target;

    final Float zoom;

    float zoomBy;

    Float tilt, bearing;

    LatLngBounds bounds;

    int[] padding;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return applyTo(current, 0, 0);
    }

    /** width / height: the view's size in pixels, for a box to fit. */
    CameraPosition applyTo(CameraPosition current, int width, int height) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? zoom : current.zoom + zoomBy;
        if (bounds != null) {
            newTarget = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double w = Math.max(1, width - padding[0] - padding[1]);
            double h = Math.max(1, height - padding[2] - padding[3]);
            double dx = Math.max(1e-9, AMap.worldX(bounds.northeast.longitude) - AMap.worldX(bounds.southwest.longitude));
            double dy = Math.max(1e-9, AMap.worldY(bounds.southwest.latitude) - AMap.worldY(bounds.northeast.latitude));
            newZoom = (float) Math.floor(Math.log(Math.min(w / dx, h / dy) / 256) / Math.log(2));
        }
        // Tilt and bearing are carried along, but the renderer and the screen projections ignore
        // them, unlike the SDK, which tilts and rotates the map.
        return new CameraPosition(newTarget, Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, newZoom)),
                tilt != null ? tilt : current.tilt, bearing != null ? bearing : current.bearing);
    }
}
