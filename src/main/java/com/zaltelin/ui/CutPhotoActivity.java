/*
 * Image-cropping screen that loads a picture from a file path or a content URI and shows it in a
 * ClipImageView under a ClipView frame sized from the requested output width and height. Tapping
 * "use" shows a loading dialog and runs CutPhotoTask on a new thread with this activity.
 * getPhotoDirectory builds the photo output folder from the root directory and PathConfig,
 * creating it when needed. onDestroy recycles the decoded bitmap.
 */
package com.zaltelin.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.base.config.env.PathConfig;
import com.common.base.util.tools.CommonUtils;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.widget.zoomimage.ClipImageView;
import com.zaltelin.ui.widget.zoomimage.ClipView;
import com.parking.ui.CutPhotoTask;
import core.app.util.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 图片裁剪页面
 */
public class CutPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both sizes come from the "width" and "height" extras and are 0 when missing.
     */
    public int outputX;// 裁剪框宽
    public int outputY;// 裁剪框高

    public String picturePath = "";
    public Bitmap bitmap;
    public DisplayMetrics dm = new DisplayMetrics();
    public ClipImageView srcPic;
    public ClipView clipview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_photo_layout);
        // The screen metrics must be filled in before the frame's border distance is computed
        // below.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        outputX = this.getIntent().getIntExtra("width", 0);
        outputY = this.getIntent().getIntExtra("height", 0);

        String path = getIntent().getStringExtra("picturePath");
        Uri data = getIntent().getData();

        try {
            // A file path takes priority over the intent's data URI; with neither, the bitmap
            // stays null.
            if (path != null) {
                // Two thirds of the screen width, for example 1080 pixels gives 720, passed along
                // with the full width to the sampled decode.
                int maxLength = this.getWindowManager().getDefaultDisplay().getWidth() * 2 / 3;
                bitmap = AppUtils.decodeSampledBitmap(path,
                        this.getWindowManager().getDefaultDisplay().getWidth(), maxLength);
            } else if (data != null) {
                // A content URI is decoded at full size, without the sampling used for file paths.
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data), null, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            CommonUtils.showToast(this, "系统内存不足");
            // Running out of memory while decoding closes the screen after a short message.
            finish();
        }
        srcPic = findViewById(R.id.user_src_pic);
        clipview = findViewById(R.id.user_clipview);
        // The frame is centred horizontally: with a 1080-pixel screen and an output width of 600,
        // each side gets (1080 - 600) / 2 = 240.
        clipview.setBorderDistance((this.dm.widthPixels - outputX) / 2);
        srcPic.setImageBitmap(bitmap);
        srcPic.setHeithLength(outputY);
        srcPic.setWidthlength(outputX);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.user_portrait_title);
        final ImageButton backBtn = titleLayout.findViewById(R.id.common_title_back);
        TextView titleNameTv = titleLayout.findViewById(R.id.common_title_name);
        titleNameTv.setText("修剪图片");
        TextView rightTv = titleLayout.findViewById(R.id.common_title_right_textview);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("使用");
        backBtn.setOnClickListener(this);
        rightTv.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // The isRecycled check stops a second recycle of the same bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.common_title_right_textview:
                try {
                    AppUtils.showLoadingDialog(CutPhotoActivity.this,
                            getResources().getString(R.string.pleawse_wait),
                            getResources().getString(R.string.im_dealing_please_wait),
                            true, null);
                    // The crop runs off the main thread while the loading dialog is shown.
                    new Thread(new CutPhotoTask(this)).start();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    CommonUtils.showToast(CutPhotoActivity.this, "系统内存不足");
                    finish();
                }
                break;
        }
    }

    /**
     * Returns root + appFolder + imageFolder + photoFolder joined with the platform separator. A
     * missing directory is created; a plain file already at that path is deleted first so that a
     * directory can take its place.
     */
    public static String getPhotoDirectory(CutPhotoActivity activity) {
        String rootPath = CommonUtils.getRootDirectory();
        PathConfig pathConfig = PathConfig.INSTANCE;
        String separator = File.separator;
        String photoPath = rootPath + separator + pathConfig.appFolder + separator + pathConfig.imageFolder
                + separator + pathConfig.photoFolder;
        // 目录不存在则创建，若同名的是文件则删除后再创建目录
        File file = new File(photoPath);
        if (!file.exists()) {
            file.mkdirs();
        } else if (file.isFile()) {
            file.delete();
            file.mkdirs();
        }
        return photoPath;
    }

}
