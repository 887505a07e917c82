package core.parking.ui.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫描手机相册（MediaStore 中的图片），按所在文件夹分组。
 * 图片以 "file://" 开头的地址保存，便于图片加载器直接显示。
 */
public class PhotoScanner {

    /**
     * Prepended to each DATA path, so that image loaders receive a file URI.
     */
    public static final String FILE_PREFIX = "file://";

    private static PhotoScanner instance;

    /** 含有图片的文件夹路径 */
    public List<String> folderPaths = new ArrayList<String>();

    /** 文件夹路径 -> 该文件夹里的图片 */
    public Map<String, List<String>> folderMap = new HashMap<String, List<String>>();

    /** 所有图片，最新的在前 */
    private final List<String> allPhotos = new ArrayList<String>();

    private PhotoScanner() {
    }

    /**
     * Synchronized so that two threads calling this first can never create two instances.
     */
    public static synchronized PhotoScanner getInstance() {
        if (instance == null) {
            instance = new PhotoScanner();
        }
        return instance;
    }

    /**
     * Queries the images of the external storage, newest first, and rebuilds the folder lists.
     * Runs on a worker thread.
     */
    public synchronized void scan(Context context) {
        List<String> folders = new ArrayList<String>();
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        List<String> photos = new ArrayList<String>();

        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        // Sorted by DATE_MODIFIED descending, so allPhotos and every folder list come out newest
        // first.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // ContentResolver.query can return null; the scan then publishes empty results.
        if (cursor != null) {
            try {
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataIndex);
                    // Rows without a path are skipped.
                    if (path == null || path.length() == 0) {
                        continue;
                    }
                    File parent = new File(path).getParentFile();
                    // A bare file name has no parent and so cannot be grouped; it is skipped.
                    if (parent == null) {
                        continue;
                    }
                    String uri = FILE_PREFIX + path;
                    String folder = parent.getAbsolutePath();
                    // A folder's first photo creates its list and appends the folder to
                    // folderPaths, so folders appear in the order of their newest photo. Example:
                    // rows /a/2.jpg, /b/1.jpg and /a/0.jpg give folderPaths [/a, /b], with /a
                    // holding two URIs.
                    List<String> folderPhotos = map.get(folder);
                    if (folderPhotos == null) {
                        folderPhotos = new ArrayList<String>();
                        map.put(folder, folderPhotos);
                        folders.add(folder);
                    }
                    folderPhotos.add(uri);
                    photos.add(uri);
                }
            } finally {
                // Closed in finally, so the cursor is released even if reading a row throws.
                cursor.close();
            }
        }

        // Assigned only after the loop, so the previous results stay visible while the scan runs.
        folderPaths = folders;
        folderMap = map;
        // allPhotos is final, so it is refilled in place rather than replaced, under the same lock
        // as getAllPhotos.
        allPhotos.clear();
        allPhotos.addAll(photos);
    }

    /**
     * The photos of one folder, as a new list; an unknown folder (null) gives an empty list.
     */
    public List<String> getFolderPhotos(List<String> folderPhotos) {
        if (folderPhotos == null) {
            return new ArrayList<String>();
        }
        // Returns a copy, so callers can change the list without touching folderMap.
        return new ArrayList<String>(folderPhotos);
    }

    /**
     * All scanned photos, as a new list.
     */
    public synchronized List<String> getAllPhotos() {
        // Synchronized with scan, so it never copies a half-refilled list; the copy can be changed
        // freely.
        return new ArrayList<String>(allPhotos);
    }
}
