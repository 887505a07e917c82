/*
 * Drives the QR scan screen through camera permission, preview and decoding under Robolectric.
 * Opened for bicycle with the permission refused, it shows the settings dialog and leaves scanning
 * off. Opened for charging, it shows the static tip text, and granting the permission starts the
 * preview. The shadow camera is fed a blank NV21 frame, then one drawn from a ZXing-encoded QR
 * code, and the screen must finish with RESULT_OK and the text under the extra qrCode.
 */
package com.zaltelin.mapsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaltelin.AppDriver;
import com.zaltelin.ui.QrCodeActivity;
import com.zaltelin.ui.widget.ViewfinderView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;


/**
 * Job 8: the scan screen asks for the camera (refused: the settings dialog), previews, shows the
 * charging reminder when opened for charging, reads the code held before it and hands the text back.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    /** The preview surface appears: the screen asks for the camera (code 3). */
    static void surfaceReady(QrCodeActivity qr) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(qr.binding.surfaceView).getFakeSurfaceHolder();
        // The fake holder never calls its callbacks by itself, so surfaceCreated is sent to every
        // registered one by hand.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    @Test
    public void scannedCodeGoesBackToTheOpener() throws Exception {
        driver = new AppDriver();
        com.zaltelin.account.AccountDriver.start(driver);
        QrCodeActivity other = MapSvc.open(QrCodeActivity.class, new Intent().putExtra("from", "bicycle"));
        // tipText is static, so it holds the value from the most recently opened scan screen; from
        // bicycle it stays empty.
        assertEquals("", ViewfinderView.tipText);
        surfaceReady(other);
        // -1 is PackageManager.PERMISSION_DENIED: the settings dialog shows and the camera manager
        // never starts scanning.
        other.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请开启相机权限", shadowOf(dialog).getMessage().toString());
        assertFalse(other.cameraManager.scanning.get());

        QrCodeActivity qr = MapSvc.open(QrCodeActivity.class, new Intent().putExtra("from", "charging"));
        assertEquals("扫码前请确认已插枪", ViewfinderView.tipText);
        assertTrue(qr.binding.scanFrame.getRect().width() > 0);
        surfaceReady(qr);
        // Granting on the shadow application too keeps any permission check consistent with the
        // granted result 0 passed next.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        qr.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        // Scanning starts only after posted work runs, hence the wait rather than a direct assert.
        assertTrue(MapSvc.idleUntil(() -> qr.cameraManager.scanning.get()));
        Camera camera = qr.cameraManager.cameraController.camera;
        assertTrue(qr.cameraManager.cameraController.previewing);
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        // A frame without a code must not end the screen, even after 200 ms of idling.
        AppDriver.idle(200);
        assertFalse(qr.isFinishing());
        String code = "0123456789abcdef0123456789abcdef";
        shadowOf(camera).invokePreviewCallback(frame(camera, code));
        assertTrue(MapSvc.idleUntil(qr::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
        assertEquals(code, shadowOf(qr).getResultIntent().getStringExtra("qrCode"));
    }

    /** An NV21 preview frame of the camera's size showing the code as a QR code (blank without one). */
    static byte[] frame(Camera camera, String code) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a width × height luminance plane followed by interleaved chroma at a quarter
        // of the resolution, so 640 × 480 needs 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 255 makes every luminance byte white, so a frame with no code is blank.
        java.util.Arrays.fill(frame, (byte) 255);
        // The code is encoded at the full preview size, so each matrix cell maps to exactly one
        // luminance byte.
        BitMatrix matrix = code == null ? null : new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
        // Runs only when a matrix exists. Dark modules become 0 and light ones 255 in the
        // luminance plane, while the chroma bytes keep the fill.
        for (int y = 0; matrix != null && y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }
}
