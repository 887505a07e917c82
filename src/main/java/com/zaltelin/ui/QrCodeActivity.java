/*
 * Runs a camera QR scanner tied to the activity lifecycle through a ScanManager that holds the
 * preview surface, the camera controller, the capture handler and the scanning flag. onResume
 * attaches the surface and installs the callbacks. Once the permission helper reports a grant,
 * startCameraPreview opens the camera and starts scanning 500 ms later. onPause stops the preview,
 * releases the camera and detaches the surface, while a denial or any failure to open the camera
 * shows a non-cancelable dialog that leads to app settings.
 */
package com.zaltelin.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import base.app.common.permission.PermissionCallback;
import app.parking.databinding.ActivityQrcodeBinding;
import base.app.scan.CameraController;
import base.app.scan.ScanExecutor;
import base.app.scan.ScanManager;
import base.app.scan.ScanRejectedHandler;
import base.app.scan.ScanStateListener;
import base.app.scan.capture.ScanCaptureHandler;
import base.app.scan.result.ScanResultCallback;
import app.main.util.AppHelper;
import base.support.permission.request.PermissionHelper;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class QrCodeActivity extends BaseActivity implements PermissionCallback {
    public ActivityQrcodeBinding binding;
    public ScanManager cameraManager;
    public String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityQrcodeBinding) DataBindingUtil.setContentView(this, R.layout.activity_qrcode);

        from = getIntent().getStringExtra("from");

        cameraManager = new ScanManager(getApplicationContext());
        binding.scanFrame.setFrom(from);
        // The frame rectangle is read after setFrom, so the manager gets the frame as it is set up
        // for this source.
        cameraManager.frameRect = this.binding.scanFrame.getRect();
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();

        // Attach the preview surface and register the manager as its callback once
        SurfaceView surfaceView = binding.surfaceView;
        cameraManager.surfaceView = surfaceView;
        if (surfaceView != null) {
            // Clears the scanning flag so that the delayed start in startCameraPreview will start
            // scanning again after a resume.
            cameraManager.scanning.set(false);
            SurfaceHolder holder = surfaceView.getHolder();
            // Removing before adding keeps the manager registered only once, even when onResume
            // runs repeatedly.
            holder.removeCallback(cameraManager);
            holder.addCallback(cameraManager);
        }

        cameraManager.stateListener = new ScanStateListener() {
        };
        ScanCaptureHandler captureHandler = new ScanCaptureHandler(cameraManager);
        // A new capture handler is built on each resume and bound to the manager, with decode mode
        // 0 set before the manager receives it.
        captureHandler.decodeMode = 0;
        cameraManager.captureHandler = captureHandler;
        cameraManager.resultCallback = new ScanResultCallback() {
        };
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();

        // Stop the preview, release the camera and detach the surface callback
        if (cameraManager.surfaceView != null) {
            cameraManager.scanning.set(false);
            // The preview callback is cleared before the preview stops, so no further frames reach
            // the scanner.
            if (!cameraManager.cameraController.isCallbackCleared()) {
                cameraManager.cameraController.setPreviewCallback(null);
            }
            CameraController controller = cameraManager.cameraController;
            Camera camera = controller.camera;
            if (camera != null && controller.previewing) {
                controller.previewing = false;
                camera.stopPreview();
            }
            CameraController releasingController = cameraManager.cameraController;
            // Releases the camera under a lock on the controller and nulls the field, so a second
            // release attempt finds null and skips.
            synchronized (releasingController) {
                Camera openCamera = releasingController.camera;
                if (openCamera != null) {
                    openCamera.release();
                    releasingController.camera = null;
                }
            }
            SurfaceHolder holder = cameraManager.surfaceView.getHolder();
            // The surface callback is removed only when no surface is currently held; hasSurface
            // is reset either way.
            if (!cameraManager.hasSurface) {
                holder.removeCallback(cameraManager);
            }
            cameraManager.hasSurface = false;
        }
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to the helper, which reports back through the PermissionCallback
        // methods below.
        PermissionHelper.onRequestPermissionsResult(this, 3, permissions, grantResults, this);
    }

    @Override // base.app.common.permission.PermissionCallback
    public void onGranted() {
        startCameraPreview();
    }

    @Override // base.app.common.permission.PermissionCallback
    public void onPermissionsGranted(int requestCode, String[] perms) {
        startCameraPreview();
    }

    @Override // base.app.common.permission.PermissionCallback
    public void onAlreadyGranted() {
        startCameraPreview();
    }

    @Override // base.app.common.permission.PermissionCallback
    public void onPermissionsDenied(int requestCode, String[] perms) {
        showCameraPermissionDialog();
    }

    @Override // base.app.common.permission.PermissionCallback
    public void onPermissionsPermanentlyDenied(int requestCode, String[] perms) {
        showCameraPermissionDialog();
    }

    /**
     * Any exception while opening the camera is treated like a missing permission and shows the
     * settings dialog.
     */
    public final void startCameraPreview() {
        try {
            cameraManager.openCamera(binding.surfaceView);
            // The 500 ms delay lets the camera start before scanning begins; the runnable locks
            // the manager and does nothing if scanning has already started.
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    ScanManager manager = QrCodeActivity.this.cameraManager;
                    synchronized (manager) {
                        if (!manager.scanning.get()) {
                            // The shared static executor is replaced only when a capture handler
                            // is set, and it is built from the ScanExecutor settings.
                            if (manager.captureHandler != null) {
                                // Recreate the decode thread pool before scanning starts
                                ScanExecutor.executor = new ThreadPoolExecutor(ScanExecutor.corePoolSize,
                                        ScanExecutor.maxPoolSize, 1L, TimeUnit.SECONDS, ScanExecutor.workQueue,
                                        ScanExecutor.threadFactory, new ScanRejectedHandler());
                            }
                            manager.scanning.set(true);
                            manager.startScan();
                        }
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
            showCameraPermissionDialog();
        }
    }

    public final void showCameraPermissionDialog() {
        // The dialog cannot be cancelled, so its button is the only way out; the button opens app
        // settings and leaves this activity open.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("请开启相机权限").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                AppHelper.openAppSettings(QrCodeActivity.this);
            }
        }).create().show();
    }
}
