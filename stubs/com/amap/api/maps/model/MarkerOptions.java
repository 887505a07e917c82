/** Stand-in for the AMap map SDK's MarkerOptions (the map SDK cannot be had here): what a new marker shows. */
package com.amap.api.maps.model;

/**
 * Builder of a marker: its position, title, snippet and picture.
 */
public final class MarkerOptions {

    LatLng position;

    String title;

    String snippet;

    BitmapDescriptor icon;

    float anchorU = 0.5f, anchorV = 1f;

    /** Lies flat on the map (turns with it) rather than facing the viewer. */
    boolean flat;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    /**
     * Recorded only: Marker never reads it, so a flat marker is drawn like any other.
     */
    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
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

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
