/** Stand-in for the AMap map SDK's UiSettings (the map SDK cannot be had here): which built-in controls and gestures the map has. */
package com.amap.api.maps;

/**
 * The map's control and gesture switches; MapView honours the scroll gesture.
 */
public final class UiSettings {

    public boolean scaleControls = true, zoomControls = true, compass, myLocationButton;

    public boolean rotateGestures = true, scrollGestures = true, zoomGestures = true, tiltGestures = true;

    public int logoPosition;

    /**
     * These setters only record the flag; nothing in this stub reads it, so no control is shown or
     * hidden and no gesture is changed, as it would be in the SDK.
     */
    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }
}
