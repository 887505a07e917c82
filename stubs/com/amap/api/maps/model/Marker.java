/** Stand-in for the AMap map SDK's Marker (the map SDK cannot be had here): a point the map keeps and draws. */
package com.amap.api.maps.model;

/**
 * A marker on a map. remove() takes it off the map it was added to.
 */
public final class Marker {

    /** Told when a marker is taken off; the map keeps its markers through it. */
    public interface RemoveCallback {
        void onRemove(Marker marker);
    }

    private final LatLng position;

    private final String title;

    private final String snippet;

    private final RemoveCallback removeCallback;

    private Object object;

    private boolean removed;

    public Marker(MarkerOptions options, RemoveCallback removeCallback) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.removeCallback = removeCallback;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            removeCallback.onRemove(this);
        }
    }
}
