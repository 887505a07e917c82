/** Stand-in for the AMap map SDK's Marker (the map SDK cannot be had here): a point the map keeps and draws. */
package com.amap.api.maps.model;

/**
 * A marker on a map. remove() / destroy() take it off the map it was added to.
 */
public final class Marker {

    /** Told when a marker is taken off or changed; the map keeps its markers through it. */
    public interface RemoveCallback {
        void onRemove(Marker marker);

        default void onChange(Marker marker) {
        }
    }

    private LatLng position;

    private final String title;

    private final String snippet;

    private final RemoveCallback removeCallback;

    private BitmapDescriptor icon;

    private Object object;

    private boolean removed;

    private boolean visible = true;

    private float zIndex;

    private int displayLevel;

    private float anchorU = 0.5f, anchorV = 1f;

    public Marker(MarkerOptions options, RemoveCallback removeCallback) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.removeCallback = removeCallback;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        removeCallback.onChange(this);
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

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        removeCallback.onChange(this);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        removeCallback.onChange(this);
    }

    public float getZIndex() {
        return zIndex;
    }

    /**
     * The renderer ignores z-index and always draws markers in the order they were added, so this
     * and setToTop change nothing on screen, unlike the SDK.
     */
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        removeCallback.onChange(this);
    }

    /** Same as a z-index above every other marker. */
    public void setToTop() {
        setZIndex(Float.MAX_VALUE);
    }

    public void setDisplayLevel(int displayLevel) {
        this.displayLevel = displayLevel;
    }

    /**
     * Stored without telling the map and never read by the renderer, so nothing moves on screen as
     * it would in the SDK.
     */
    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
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

    public void destroy() {
        remove();
    }
}
