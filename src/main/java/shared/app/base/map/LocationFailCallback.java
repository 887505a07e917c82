/*
 * Callback with one method, which a map screen calls when it cannot get a location.
 */
package shared.app.base.map;

/**
 * Told by a map screen when locating fails, to show a default place instead.
 */
public interface LocationFailCallback {

    void showDefaultLocation();
}
