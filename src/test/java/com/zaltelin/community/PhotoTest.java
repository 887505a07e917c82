/*
 * Exercises picking a photo from the gallery grid or from one folder, taking one with the camera,
 * and cropping to a requested size. setUp writes three real image files under the app's files
 * directory and lists them in DeviceGallery in the order it returns them. It then registers that
 * provider under the media store authority so the picker's query reaches it. Pickers return the
 * chosen path in the picturepath extra; the crop screen takes picturePath, width and height and
 * returns the saved file as picturePath.
 */
package com.zaltelin.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.AddPhotoActivity;
import com.zaltelin.ui.CutPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Job 8: pick a photo from the gallery or a folder of it, or take one; crop one to the frame. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    AppDriver driver;
    /**
     * Folder paths used both to write the files and to check the folder list and the returned
     * paths.
     */
    File camera;
    File screenshots;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        Community.startApp(driver);
        camera = new File(AppDriver.app().getFilesDir(), "DCIM/Camera");
        screenshots = new File(AppDriver.app().getFilesDir(), "Pictures/Screenshots");
        DeviceGallery.IMAGES.add(image(new File(screenshots, "s1.png"), 600, 400));
        DeviceGallery.IMAGES.add(image(new File(camera, "c2.jpg"), 800, 600));
        DeviceGallery.IMAGES.add(image(new File(camera, "c1.jpg"), 800, 600));
        // Registered after IMAGES is filled, so the first query already sees all three.
        Robolectric.setupContentProvider(DeviceGallery.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        driver.server.stop();
    }

    /**
     * Writes a solid-colour JPEG of the given size, creating missing folders, and returns its
     * absolute path; the data is JPEG even when the name ends in .png.
     */
    static String image(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void pickFromGalleryOrFolderTakeAPhotoAndCrop() throws Exception {
        AddPhotoActivity pick = Community.open(AddPhotoActivity.class, new Intent()).get();
        assertTrue(Community.idleUntil(() -> pick.photoPaths.size() == 4));
        assertEquals("file://" + new File(screenshots, "s1.png"), pick.photoPaths.get(1));
        pick.photoGrid.performItemClick(null, 2, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(new File(camera, "c2.jpg").getPath(), shadowOf(pick).getResultIntent().getStringExtra("picturepath"));

        // the folders: "所有照片" first, then by name; choosing Camera shows its two photos
        AddPhotoActivity folders = Community.open(AddPhotoActivity.class, new Intent()).get();
        assertTrue(Community.idleUntil(() -> folders.photoPaths.size() == 4));
        folders.allPicButton.performClick();
        // The all-photos entry comes first, then folder paths by name, so DCIM/Camera sorts before
        // Pictures/Screenshots.
        assertEquals("/所有照片", folders.folders.get(0));
        assertEquals(camera.getPath(), folders.folders.get(1));
        folders.folderList.performItemClick(null, 1, 0);
        assertEquals("Camera", folders.allPicButton.getText().toString());
        // Camera holds c2 and c1, plus the extra entry at index 0, making 3.
        assertEquals(3, folders.photoPaths.size());
        folders.photoGrid.performItemClick(null, 2, 0);
        assertEquals(new File(camera, "c1.jpg").getPath(), shadowOf(folders).getResultIntent().getStringExtra("picturepath"));

        // the camera: cancelled leaves the screen open; a shot returns its file
        AddPhotoActivity shoot = Community.open(AddPhotoActivity.class, new Intent().putExtra("take_photo", true)).get();
        // The take_photo extra makes the screen launch an image capture for a result as soon as it
        // opens.
        Intent capture = shadowOf(shoot).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(shoot).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertTrue(!shoot.isFinishing());
        // A picture is written to photoPath before the OK result, as a camera app would do.
        image(new File(shoot.photoPath), 640, 480);
        shadowOf(shoot).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(shoot.isFinishing());
        assertEquals(shoot.photoPath, shadowOf(shoot).getResultIntent().getStringExtra("picturepath"));

        // crop to the frame: the saved file has the asked size
        CutPhotoActivity cut = Community.open(CutPhotoActivity.class, new Intent()
                .putExtra("picturePath", shoot.photoPath).putExtra("width", 436).putExtra("height", 708)).get();
        // The title bar's right text saves the crop; the screen finishes once the file is written.
        cut.findViewById(R.id.common_title_right_textview).performClick();
        assertTrue(Community.idleUntil(cut::isFinishing));
        String cropped = shadowOf(cut).getResultIntent().getStringExtra("picturePath");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // A bounds-only decode reads the saved file's size without loading its pixels.
        BitmapFactory.decodeFile(cropped, size);
        assertEquals(436, size.outWidth);
        assertEquals(708, size.outHeight);
    }
}
