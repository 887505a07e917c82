/*
 * Ties the preview surface lifecycle, the camera and the decoder together for one scan. The first
 * surfaceCreated asks for the camera permission and passes the activity itself as the
 * PermissionCallback, so the hosting activity must implement that interface. startScan installs a
 * preview callback that hands each frame to the decode pool while scanning is true and the
 * executor exists. The scanning flag is the shared state: the first successful decode sets it to
 * false, so later frames are skipped and the result is delivered only once.
 */
package base.app.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import base.app.common.permission.PermissionCallback;
import base.app.scan.capture.ScanCaptureHandler;
import base.app.scan.result.ScanResultCallback;
import base.support.permission.request.PermissionHelper;

/**
 * Runs a scan: when the preview surface exists it asks the screen for the camera (request code 3),
 * opens the camera onto it, and while scanning decodes the frames on ScanExecutor's pool; the
 * first code read stops the scan and goes to the result callback on the main thread.
 */
public class ScanManager implements SurfaceHolder.Callback {

    public final Context context;
    public final CameraController cameraController = new CameraController();
    /**
     * This flag is read on the camera callback thread and changed on the decode thread, hence an
     * atomic.
     */
    public final AtomicBoolean scanning = new AtomicBoolean();
    public Rect frameRect;
    public SurfaceView surfaceView;
    public boolean hasSurface;
    public ScanStateListener stateListener;
    public ScanCaptureHandler captureHandler;
    public ScanResultCallback resultCallback;
    /**
     * Results are posted through this handler so the state listener and result callback always run
     * on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ScanManager(Context context) {
        this.context = context;
    }

    public void openCamera(SurfaceView view) throws IOException {
        cameraController.open(view.getHolder());
    }

    public void startScan() {
        stateListener.onScanStateChanged(true);
        cameraController.setPreviewCallback((frame, camera) -> {
            if (scanning.get() && ScanExecutor.executor != null) {
                // The preview size is read when each frame arrives, so the decoder gets dimensions
                // matching that frame.
                Camera.Size size = camera.getParameters().getPreviewSize();
                ScanExecutor.executor.execute(() -> {
                    String text = captureHandler.decode(frame, size.width, size.height);
                    // A null or empty text means nothing was read. compareAndSet lets exactly one
                    // decoded frame switch scanning off and deliver, even if another decode also
                    // succeeds.
                    if (text != null && !text.isEmpty() && scanning.compareAndSet(true, false)) {
                        mainHandler.post(() -> {
                            stateListener.onScanStateChanged(false);
                            resultCallback.onScanResult(this, text);
                        });
                    }
                });
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // hasSurface keeps the permission request from repeating while the surface exists;
        // surfaceDestroyed resets it for the next creation.
        if (!hasSurface) {
            hasSurface = true;
            Activity activity = (Activity) surfaceView.getContext();
            PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 3, (PermissionCallback) activity);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
