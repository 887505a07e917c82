/*
 * Owns one Camera instance and its preview state. Every method is synchronized, so calls from
 * different threads run one at a time.
 */
package base.app.scan;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of the scan screen: opened onto the preview surface, it previews and hands each
 * frame to the preview callback.
 */
public class CameraController {

    public Camera camera;
    public boolean previewing;
    private Camera.PreviewCallback previewCallback;

    /** Opens the camera (once) onto the holder's surface and starts the preview. */
    public synchronized void open(SurfaceHolder holder) throws IOException {
        // An already opened camera is reused, so open can be called again for a new surface.
        if (camera == null) {
            camera = Camera.open();
        }
        camera.setPreviewDisplay(holder);
        // previewing keeps the preview from being started twice; only this method sets it.
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized boolean isCallbackCleared() {
        return previewCallback == null;
    }

    public synchronized void setPreviewCallback(Camera.PreviewCallback callback) {
        // The callback is remembered even when no camera is open yet; passing null makes
        // isCallbackCleared true.
        previewCallback = callback;
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }
}
