/*
 * Gives JSWebViewActivity a default startForResult that parks the callback in the activity before
 * starting the screen.
 */
package app.parking.ui.web;

import android.content.Intent;

import com.zaltelin.ui.JSWebViewActivity;

import mx.parking.ui.web.JsActionListener;

/**
 * The page actions as JSWebViewActivity carries them out: a started screen's result goes through
 * the activity's activityResultCallback.
 */
public interface JSWebViewActionListener extends JsActionListener {

    @Override
    default void startForResult(Intent intent, int requestCode, ActivityResultCallback callback) {
        // Only a JSWebViewActivity may implement this, since any other class fails this cast; a
        // second call before a result arrives replaces the earlier callback.
        JSWebViewActivity activity = (JSWebViewActivity) this;
        activity.activityResultCallback = callback;
        activity.startActivityForResult(intent, requestCode);
    }
}
