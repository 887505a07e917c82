/*
 * Deletes the oldest files in files/crash when there are more than KEEP_CRASH_LOGS.
 */
package com.base.support.init;

import java.io.File;
import java.util.Arrays;

import core.sdk.auth.model.config.AppConfig;

/**
 * Start-up housekeeping: only the newest crash reports (files/crash) are kept.
 */
public class ExtendInit {

    public static final int KEEP_CRASH_LOGS = 20;

    public void start() {
        File dir = new File(AppConfig.getInstance().context.getFilesDir(), "crash");
        File[] logs = dir.listFiles();
        // listFiles gives null when the directory is missing.
        if (logs == null || logs.length <= KEEP_CRASH_LOGS) {
            return;
        }
        // the names carry the time (crash-yyyyMMdd-HHmmss.log), so name order is age order
        Arrays.sort(logs);
        // Example: with 25 logs, indexes 0 to 4 are deleted, keeping the last 20 in name order.
        for (int i = 0; i < logs.length - KEEP_CRASH_LOGS; i++) {
            logs[i].delete();
        }
    }
}
