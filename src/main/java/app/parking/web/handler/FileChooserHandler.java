/*
 * Only starts the photo picker and keeps the page's callback. Nothing is answered here; the reply
 * goes out later through the public callback field.
 */
package app.parking.web.handler;

import android.content.Intent;

import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.CallBackFunction;
import com.zaltelin.ui.AddPhotoActivity;
import com.zaltelin.ui.JsBridgeActivity;

/**
 * showFileChooser: lets the user pick a photo (AddPhotoActivity, request code 6); the activity
 * answers it through callback as a FileResult.
 */
public class FileChooserHandler implements BridgeHandler {

    /**
     * Passed to startActivityForResult, so the picker's result comes back tagged with this code.
     */
    public static final int REQUEST_CODE = 6;

    public final JsBridgeActivity activity;

    /** The page's pending showFileChooser call. */
    public CallBackFunction callback;

    public FileChooserHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // A second call before the result arrives replaces the stored callback, so only the latest
        // pending call is answered.
        callback = function;
        activity.startActivityForResult(new Intent(activity, AddPhotoActivity.class), REQUEST_CODE);
    }

    /** The picked file as the page gets it: a data URL and the file name. */
    public class FileResult {
        public String data;
        public String name;
    }
}
