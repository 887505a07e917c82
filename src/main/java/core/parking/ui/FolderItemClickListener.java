/*
 * Item click on the album folder list of AddPhotoActivity. It rebuilds the shared photoPaths list,
 * with the camera placeholder first and the chosen folder's photos after it, then refreshes the
 * grid adapter. It also puts the folder's last path segment on the button, records the selected
 * index and hides the folder panel.
 */
package core.parking.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zaltelin.ui.AddPhotoActivity;

import java.util.List;

import core.parking.ui.photo.PhotoScanner;

/**
 * 选择一个文件夹：网格只显示该文件夹的图片（第 0 个为所有照片），按钮显示文件夹名，收起面板
 */
public class FolderItemClickListener implements AdapterView.OnItemClickListener {

    public final AddPhotoActivity activity;

    public FolderItemClickListener(AddPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoScanner scanner = PhotoScanner.getInstance();
        List<String> photos;
        // defaultIndex means all photos. Any other position looks up its folder key in folders and
        // maps it through folderMap.
        if (position == AddPhotoActivity.defaultIndex) {
            photos = scanner.getAllPhotos();
        } else {
            photos = scanner.getFolderPhotos(scanner.folderMap.get(activity.folders.get(position)));
        }

        // 第 0 格仍是拍照入口
        activity.photoPaths.clear();
        activity.photoPaths.add(PhotoLoadTask.CAMERA_PLACEHOLDER);
        activity.photoPaths.addAll(photos);
        if (activity.folderDisplay != null) {
            activity.folderDisplay.notifyDataSetChanged();
        }
        // Scrolls the grid back to the top for the new list.
        activity.photoGrid.setSelection(0);

        // The button shows the last path segment, for example x for a/b/x. A trailing slash adds
        // no empty segment, because split drops trailing empties.
        String[] names = activity.folders.get(position).split("/");
        if (names.length > 0) {
            activity.allPicButton.setText(names[names.length - 1]);
        }
        // The index is kept on both the activity and photoAdapter, and the adapter is redrawn so
        // its items reflect the new choice.
        activity.selectedIndex = position;
        if (activity.photoAdapter != null) {
            activity.photoAdapter.selectedIndex = position;
            activity.photoAdapter.notifyDataSetChanged();
        }

        activity.folderLayout.setVisibility(View.GONE);
        activity.folderVisible = false;
    }
}
