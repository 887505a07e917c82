/*
 * Stored by JSWebViewActionListener.startForResult in the web activity's activityResultCallback
 * field.
 */
package app.parking.ui.web;

import android.content.Intent;

/**
 * Receives the result of a screen a web page's action started.
 */
public interface ActivityResultCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
