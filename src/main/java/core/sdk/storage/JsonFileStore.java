/*
 * Persists JSONObjects as UTF-8 files, one per key, with one store per directory. getInstance
 * returns the same store for any File with the same absolute path, so within the process its
 * synchronized getJson and putJson never overlap for that directory. Reads return null on any
 * trouble; writes throw unchecked.
 */
package core.sdk.storage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores JSON objects as files in one directory, one file "&lt;key&gt;.json" per key.
 */
public class JsonFileStore {

    /**
     * Keyed by absolute path and guarded by getInstance's class lock.
     */
    private static final Map<String, JsonFileStore> stores = new HashMap<>();

    public final File dir;

    private JsonFileStore(File dir) {
        this.dir = dir;
    }

    public static synchronized JsonFileStore getInstance(File dir) {
        String path = dir.getAbsolutePath();
        JsonFileStore store = stores.get(path);
        if (store == null) {
            store = new JsonFileStore(dir);
            stores.put(path, store);
        }
        return store;
    }

    /**
     * The object stored under the key, or null when nothing (or no valid JSON) is stored.
     */
    public synchronized JSONObject getJson(String key) {
        File file = new File(dir, key + ".json");
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Sized from the file length; the loop reads until the buffer is full or the stream
            // ends early, and only the bytes read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONObject(new String(data, 0, read, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Stores the object under the key, replacing what was stored. */
    public synchronized void putJson(String key, JSONObject json) {
        // Creates the directory on the first write; the stream then truncates and replaces any
        // existing file.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, key + ".json"))) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
