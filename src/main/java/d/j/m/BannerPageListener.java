/*
 * Opens a tapped banner photo in any app that can view images, through an ACTION_VIEW intent on
 * the item's image URL; the position argument is not needed.
 */
package d.j.m;

import android.content.Intent;
import android.net.Uri;

import com.zaltelin.ui.ParkDetailActivity;
import com.zaltelin.ui.widget.banner.Banner;

import internal.core.service.model.BannerItem;

/** A tap on a parking's photo opens it full size. */
public class BannerPageListener implements Banner.OnPageClickListener {

    public final ParkDetailActivity activity;

    public BannerPageListener(ParkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageClick(int position, BannerItem item) {
        // setDataAndType is used because setData and setType each clear the other.
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.getImageUrl()), "image/*"));
    }
}
