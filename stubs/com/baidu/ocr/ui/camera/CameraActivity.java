/**
 * Stand-in for the Baidu OCR UI camera screen (a device: the camera cannot be had here). It "takes" the
 * picture that was put in front of it with setPicture(path): the file is copied to the requested
 * "outputFilePath" and the screen answers RESULT_OK with the "contentType" it was started with. With no
 * picture set, nothing can be taken and it answers RESULT_CANCELED.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera screen of the OCR SDK. Extras: "outputFilePath" (where the photo goes) and "contentType"
 * (e.g. "general", "IDCardFront", "IDCardBack"), which is given back in the result.
 */
public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    /** The picture in front of the camera. */
    private static String picture;

    /**
     * Puts a picture in front of the camera; the next camera screen takes it. null takes it away.
     */
    public static synchronized void setPicture(String path) {
        picture = path;
    }

    public static synchronized String getPicture() {
        return picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        String contentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        String source = getPicture();
        // Unlike the SDK's screen, no preview is shown and no photo is shot: the screen answers
        // within onCreate. A missing output path, a path that is not a plain file, or (below) a
        // failed copy also give RESULT_CANCELED.
        if (source == null || outputFilePath == null || !new File(source).isFile()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            copy(new File(source), new File(outputFilePath));
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, contentType);
        setResult(RESULT_OK, result);
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
