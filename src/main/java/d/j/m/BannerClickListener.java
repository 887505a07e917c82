/*
 * Click listener on the parking detail's photo banner. It only logs the park_detail_image event
 * through AppUtils, opens nothing, and ignores which view was clicked.
 */
package d.j.m;

import android.view.View;

import com.zaltelin.ui.ParkDetailActivity;

import core.app.util.AppUtils;

/** Reports a look at a parking's photos. */
public class BannerClickListener implements View.OnClickListener {

    public final ParkDetailActivity activity;

    public BannerClickListener(ParkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.onEvent(activity, "park_detail_image");
    }
}
