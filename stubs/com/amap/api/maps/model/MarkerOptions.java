/** Stand-in for the AMap map SDK's MarkerOptions (the map SDK cannot be had here): what a new marker shows. */
package com.amap.api.maps.model;

/**
 * Builder of a marker: its position, title and snippet.
 */
public final class MarkerOptions {

    LatLng position;

    String title;

    String snippet;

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

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
