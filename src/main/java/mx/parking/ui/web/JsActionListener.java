package mx.parking.ui.web;

import android.content.Intent;

import app.parking.ui.web.ActivityResultCallback;

/**
 * What the screen hosting a JSWebView does for the page's actions.
 */
public interface JsActionListener {

    /**
     * Starts a screen for a result; the host hands the result to the callback.
     */
    void startForResult(Intent intent, int requestCode, ActivityResultCallback callback);
}
