/*
 * Opens a tapped banner picture in an app that can view images, by starting an ACTION_VIEW intent
 * from the held activity with the item's image URL and an image MIME type.
 */
package core.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zaltelin.ui.widget.banner.Banner;

import internal.core.service.model.BannerItem;

/** A tap on a parking's picture opens it full size. */
public class ParkingBannerClickListener implements Banner.OnPageClickListener {

    public final Activity activity;

    public ParkingBannerClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageClick(int position, BannerItem item) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.getImageUrl()), "image/*"));
    }
}
