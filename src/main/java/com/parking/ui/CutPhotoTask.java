/*
 * Runnable that CutPhotoActivity runs off the main thread. It reads the activity's srcPic, outputX
 * and outputY and writes the crop as a JPEG. Every outcome is posted back to the UI thread, and
 * the loading dialog is dismissed on all three paths. Success returns the file path as the
 * activity result. A write error keeps the screen open, while running out of memory closes it.
 */
package com.parking.ui;

import android.content.Intent;
import android.graphics.Bitmap;

import com.common.base.util.tools.CommonUtils;
import com.zaltelin.ui.CutPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import core.app.util.AppUtils;

/**
 * 裁剪任务（工作线程）：取出裁剪框内的图像，缩放到 outputX x outputY，存为 jpg，
 * 然后在主线程关闭加载框，把图片路径作为 "picturePath" 返回并关闭页面。
 */
public class CutPhotoTask implements Runnable {

    public final CutPhotoActivity activity;

    public CutPhotoTask(CutPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The clip is taken on the worker thread. This task owns the resulting bitmap and
            // recycles it below.
            Bitmap clipped = activity.srcPic.clip();
            Bitmap output = clipped;
            // Scaling happens only when both targets are above 0 and the crop's size differs.
            // Example: a 600x600 crop with outputX and outputY at 300 is scaled, while with
            // outputX 0 the crop is saved as it is.
            if (activity.outputX > 0 && activity.outputY > 0
                    && (clipped.getWidth() != activity.outputX || clipped.getHeight() != activity.outputY)) {
                output = Bitmap.createScaledBitmap(clipped, activity.outputX, activity.outputY, true);
                // The unscaled crop is freed at once, since only the scaled copy is kept. Without
                // scaling, output is the crop itself and is recycled after saving.
                clipped.recycle();
            }
            String directory = CutPhotoActivity.getPhotoDirectory(activity);
            // The name comes from the current time in milliseconds, so each crop gets its own file
            // in the photo directory.
            final String path = directory + File.separator + System.currentTimeMillis() + ".jpg";
            FileOutputStream out = new FileOutputStream(path);
            // JPEG quality is 90 of 100. The finally block closes the stream even when compress or
            // flush throws, and an IOException then goes to the save-failure branch.
            try {
                output.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            // The bitmap is freed once the file is written, since only the path travels back.
            output.recycle();
            // setResult and finish must run on the UI thread. path is final so that the inner
            // Runnable can capture it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.dismissLoadingDialog();
                    Intent intent = new Intent();
                    intent.putExtra("picturePath", path);
                    activity.setResult(CutPhotoActivity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        } catch (final IOException e) {
            // Covers a directory that cannot be written or a failed write. Unlike the memory
            // branch, the activity is not finished, so the crop screen stays open behind the
            // toast.
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.dismissLoadingDialog();
                    CommonUtils.showToast(activity, "图片保存失败");
                }
            });
        } catch (OutOfMemoryError e) {
            // Catches the OutOfMemoryError that a large clip or scale can raise. The activity then
            // closes without a result being set here.
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.dismissLoadingDialog();
                    CommonUtils.showToast(activity, "系统内存不足");
                    activity.finish();
                }
            });
        }
    }
}
