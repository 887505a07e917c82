/*
 * Writes start-up steps to the Android log at info level under one tag, each with the calling
 * thread's name first, e.g. "[main] wallet init".
 */
package com.logging.core;

import android.util.Log;

/**
 * Logs the steps of the start-up work, with the thread they ran on.
 */
public class InitLogger {

    private static final String TAG = "app_init";

    public static void log(String message) {
        Log.i(TAG, "[" + Thread.currentThread().getName() + "] " + message);
    }
}
