/*
 * Lazy singleton that empties the app's cache directory by deleting each entry depth-first.
 * AppConfig's context must be set before clear is called.
 */
package lib.app.cache;

import java.io.File;

import core.sdk.auth.model.config.AppConfig;

/**
 * The app's cache directory (temporary photos, downloaded files): cleared when the user leaves
 * the app from the main screen.
 */
public class CacheManager {

    private static CacheManager instance;

    private CacheManager() {
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /** Deletes everything under the cache directory; the directory itself stays. */
    public void clear() {
        // listFiles returns null when the directory cannot be listed, and that case is treated as
        // nothing to delete.
        File[] files = AppConfig.getInstance().context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. A plain file
     * gives null from listFiles and is deleted directly, and a failed delete is ignored, so clear
     * never reports what was left behind.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
