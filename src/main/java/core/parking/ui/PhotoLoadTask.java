/*
 * Scans the photo album and fills the AddPhotoActivity grid. The scan and list building run on the
 * calling thread; the view updates are posted to the main thread, where the shared photoPaths list
 * is replaced and a new PhotoGridAdapter is attached. Cell 0 always holds CAMERA_PLACEHOLDER,
 * ahead of every photo.
 */
package core.parking.ui;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zaltelin.ui.AddPhotoActivity;

import java.util.ArrayList;
import java.util.List;

import core.parking.ui.adapter.PhotoGridAdapter;
import core.parking.ui.photo.PhotoScanner;

/**
 * 在工作线程扫描相册，然后在主线程把图片显示到网格里。网格第 0 格是拍照入口。
 */
public class PhotoLoadTask implements Runnable {

    /** 网格第 0 格（拍照）的占位 */
    public static final String CAMERA_PLACEHOLDER = "";

    public final AddPhotoActivity activity;

    public PhotoLoadTask(AddPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // scan runs on the calling thread, so this task is meant to run off the main thread.
        PhotoScanner scanner = PhotoScanner.getInstance();
        scanner.scan(activity);
        // The list is built locally and copied into photoPaths only on the main thread, so the
        // shared list is changed there alone.
        final List<String> paths = new ArrayList<String>();
        paths.add(CAMERA_PLACEHOLDER);
        paths.addAll(scanner.getAllPhotos());

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The scan may finish after the screen was closed; the views are then left alone.
                if (activity.isFinishing()) {
                    return;
                }
                ImageLoader imageLoader = activity.imageLoader;
                // ImageLoader needs to be initialised before use. A default configuration is
                // applied only when nothing has initialised it yet.
                if (!imageLoader.isInited()) {
                    imageLoader.init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
                }
                activity.photoPaths.clear();
                activity.photoPaths.addAll(paths);
                // A new adapter wraps the same photoPaths list. FolderItemClickListener later
                // refills that list and notifies folderDisplay.
                activity.folderDisplay = new PhotoGridAdapter(activity, activity.photoPaths, imageLoader, activity.displayOptions);
                activity.photoGrid.setAdapter(activity.folderDisplay);
            }
        });
    }
}
