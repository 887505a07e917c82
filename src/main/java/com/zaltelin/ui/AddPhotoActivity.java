package com.zaltelin.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.common.base.storage.path.StoragePaths;
import core.payment.common.support.util.CommonUtils;
import core.parking.service.model.FolderInfo;
import core.parking.ui.FolderItemClickListener;
import core.parking.ui.FolderLayoutClickListener;
import core.parking.ui.PhotoBackClickListener;
import core.parking.ui.PhotoLoadTask;
import core.parking.ui.adapter.FolderAdapter;
import core.parking.ui.adapter.PhotoGridAdapter;
import core.parking.ui.photo.PhotoScanner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity:用户添加图片
 */
public class AddPhotoActivity extends BaseActivity {

    /**
     * Position 0 is reserved: in the grid it opens the camera, in the folder list it is the
     * all-photos entry.
     */
    public static final int defaultIndex = 0;

    public RelativeLayout folderLayout;

    public Button allPicButton;

    public GridView photoGrid;

    public PhotoGridAdapter folderDisplay;

    public FolderAdapter photoAdapter;

    /**
     * Whether the folder panel is showing; the button toggles it and the back key reads and clears
     * it.
     */
    public boolean folderVisible;
    // 定义文件保存的路径
    public String photoPath;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    /**
     * Indexed by grid position; position 0 is never read as a path because it opens the camera.
     */
    public List<String> photoPaths = new ArrayList<String>();
    public List<String> folders;

    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int REQUEST_PHOTO = 1001;

    public ListView folderList;

    public int selectedIndex = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_photo_layout);
        RelativeLayout titleRelativeLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        TextView titleTextView = (TextView) titleRelativeLayout.findViewById(R.id.common_title_name);
        titleTextView.setText("选择图片");
        View backImageButton = titleRelativeLayout.findViewById(R.id.common_title_back);
        backImageButton.setOnClickListener(new PhotoBackClickListener(this));

        photoGrid = (GridView) findViewById(R.id.snsPhotoGridView);
        photoGrid.setDrawingCacheEnabled(false);
        photoGrid.setScrollingCacheEnabled(false);
        photoGrid.setOnItemClickListener(itemClickListener);
        allPicButton = (Button) findViewById(R.id.allPicBtn);
        allPicButton.setOnClickListener(allPicClickListener);

        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        // Power-of-two subsampling with RGB_565 at 2 bytes per pixel instead of 4 for ARGB_8888
        // halves the memory of each decoded thumbnail.
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        Bitmap.Config config = Bitmap.Config.RGB_565;
        if (config == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        builder.bitmapConfig(config);

        displayOptions = builder.build();
        // Photo loading runs on a plain thread so the UI stays responsive while the device is
        // scanned.
        new Thread(new PhotoLoadTask(this)).start();

        // With take_photo set, the camera opens at once while photo loading continues in the
        // background.
        boolean isTakePhoto = getIntent().getBooleanExtra("take_photo", false);
        //直接打开摄像头
        if (isTakePhoto) {
            takePhoto();
        }
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
            if (pos == defaultIndex) {
                takePhoto();
            } else {

                String selectPath = photoPaths.get(pos);
                if (selectPath.startsWith("file://")) {
                    selectPath = selectPath.substring(7);
                }
                Intent intent = new Intent();
                intent.putExtra("picturepath", selectPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    public final void takePhoto() {
        try {
            String directory = this.getPhotoDirectory();
            // 准备文件夹
            File directoryFile = new File(directory);
            if (directoryFile.exists()) {
                if (directoryFile.isFile()) {
                    directoryFile.delete();
                }
            } else {
                // A missing directory is created together with any missing parents.
                directoryFile.mkdirs();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssms", Locale.SIMPLIFIED_CHINESE);
            photoPath = directoryFile.getAbsolutePath() + "/"
                    + simpleDateFormat.format(new Date()) + ".jpg";
            File file = new File(photoPath);
            // An existing file of the same name is removed so the camera writes a fresh one.
            if (file.isFile()) {
                file.delete();
            }
            Uri imageUri;
            if (Build.VERSION.SDK_INT <= 23) {//小于等于6.0
                imageUri = Uri.fromFile(file);//这个uri中所保存的路径是真实路径
            } else {
                imageUri = FileProvider.getUriForFile(AddPhotoActivity.this.getApplicationContext(), "com.heze.zaltelin.provider", file);//这个路径中修改加上了content://
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_PHOTO);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public View.OnClickListener allPicClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.allPicBtn:

                    // The panel, sorted folder list and click listeners are built only on the
                    // first click; later clicks reuse folders.
                    if (folderLayout == null) {
                        folderLayout = (RelativeLayout) findViewById(R.id.sns_select_layout);
                        folderLayout.setOnClickListener(new FolderLayoutClickListener(AddPhotoActivity.this));

                        List<String> fs = PhotoScanner.getInstance().folderPaths;
                        if (null != fs) {
                            // 按名称排序，忽略大小写
                            for (int i = 0; i < fs.size() - 1; i++) {
                                for (int j = i + 1; j < fs.size(); j++) {
                                    if (fs.get(i).compareToIgnoreCase(fs.get(j)) > 0) {
                                        String jString = fs.get(j);
                                        fs.set(j, fs.get(i));
                                        fs.set(i, jString);
                                    }
                                }
                            }
                        }
                        folders = new ArrayList<String>();
                        // The all-photos entry always sits at index 0 and sorted folders follow
                        // it.
                        folders.add(new String("/所有照片"));
                        if (fs != null && fs.size() > 0) {
                            folders.addAll(fs);
                        }
                        folderList = (ListView) findViewById(R.id.sns_listView);
                        folderList.setOnItemClickListener(new FolderItemClickListener(AddPhotoActivity.this));
                    }

                    // The folder entries are rebuilt from PhotoScanner each time the panel opens.
                    if (!folderVisible) {
                        if (folders != null) {
                            List<FolderInfo> folderInfoList = new ArrayList<FolderInfo>();
                            for (int i = 0; i < folders.size(); i++) {
                                FolderInfo info = new FolderInfo();
                                List<String> list;
                                // Index 0 lists every photo; the others look up the folder's key
                                // in folderMap by its path and list that folder's photos.
                                if (i != defaultIndex
                                        ) {

                                    list = PhotoScanner.getInstance().getFolderPhotos(
                                            PhotoScanner.getInstance().folderMap.get(
                                                    folders.get(i)));
                                } else {
                                    list = PhotoScanner.getInstance().getAllPhotos();
                                }
                                // The first photo serves as the cover, and an empty folder gets a
                                // null cover.
                                if (list.size() > 0)
                                    info.coverPath = list.get(0);
                                else {
                                    info.coverPath = null;
                                }

                                // The name is the last path segment, so "/sdcard/DCIM" gives
                                // "DCIM" and the all-photos entry gives "所有照片".
                                String[] foldName = folders.get(i).split("/");
                                if (foldName != null) {
                                    info.name = foldName[foldName.length - 1];
                                } else {
                                    info.name = "";
                                }
                                folderInfoList.add(info);
                            }

                            // The adapter is created and attached on the first opening only; later
                            // openings only call notifyDataSetChanged.
                            if (photoAdapter == null) {
                                photoAdapter = new FolderAdapter(
                                        AddPhotoActivity.this,
                                        folderInfoList,
                                        imageLoader,
                                        displayOptions);
                                folderList.setAdapter(photoAdapter);
                            } else
                                photoAdapter.notifyDataSetChanged();
                        }

                        folderLayout.setVisibility(View.VISIBLE);
                        folderVisible = true;
                        // Focus moves to the list so it receives key input while the panel is
                        // open.
                        folderList.requestFocus();

                    } else {
                        folderLayout.setVisibility(View.GONE);
                        folderVisible = false;
                    }
                    break;
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled or failed camera result is ignored and the picker stays open.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_PHOTO:// 得到图片的路径
                if (photoPath != null && !"".equals(photoPath)) {
                    // 验证照片的格式
                    if (photoPath.contains(".jpg") || photoPath.contains(".png") || photoPath.contains(".PNG")
                            || photoPath.contains(".JPG") || photoPath.contains(".bmp") || photoPath.contains(".BMP")
                            || photoPath.contains(".jpeg") || photoPath.contains(".JPEG")) {

                        Intent intent = new Intent();
                        intent.putExtra("picturepath", photoPath);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(this, "请选择jpg或png或bmp格式的图片！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // With the panel open, back only closes it and consumes the event; a second back
            // leaves the screen.
            if (folderVisible) {
                folderVisible = false;
                folderLayout.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 拼接图片保存目录的路径
     */
    public final String getPhotoDirectory() {
        // Joins the storage root with the app, module and image folder names from StoragePaths,
        // separated by the platform separator.
        String directory = CommonUtils.getRootPath() +
                File.separator +
                StoragePaths.instance.appFolder + File.separator +
                StoragePaths.instance.moduleFolder + File.separator +
                StoragePaths.instance.imageFolder;
        return directory;
    }

}
