/**
 * Stand-in for Baidu's native ID-card quality model (a device library that cannot be had here): it is
 * loaded with the OCR licence and released when a camera screen closes. a() and c() are the names the
 * callers use for getInstance() and releaseModel().
 */
package com.baidu.idcardquality;

/**
 * The local image-quality model used by the OCR camera.
 */
public class IDcardQualityProcess {

    /** init() result: loaded. */
    public static final int STATUS_OK = 0;
    /** init() result: no licence given. */
    public static final int STATUS_NO_LICENSE = -1;

    private static IDcardQualityProcess instance;

    private boolean loaded;

    private IDcardQualityProcess() {
    }

    /**
     * The single instance (getInstance).
     */
    public static synchronized IDcardQualityProcess a() {
        if (instance == null) {
            instance = new IDcardQualityProcess();
        }
        return instance;
    }

    /**
     * Loads the model with the OCR licence. Returns STATUS_OK, or STATUS_NO_LICENSE when the licence
     * is missing.
     */
    public synchronized int init(String license) {
        if (license == null || license.length() == 0) {
            loaded = false;
            return STATUS_NO_LICENSE;
        }
        // Any non-empty licence counts as loaded in this stub and nothing is checked or read,
        // whereas the SDK's native library loads its quality model here.
        loaded = true;
        return STATUS_OK;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    /**
     * Releases the model (releaseModel).
     */
    public synchronized void c() {
        loaded = false;
    }
}
