/*
 * Click handler that finishes OtherInRoadPayCardCategoryActivity, closing the page with no other
 * change of state.
 */
package core.parking.ui.listener;

import android.view.View;

import com.zaltelin.ui.apollo.OtherInRoadPayCardCategoryActivity;

/**
 * The title bar's left (back) button of the pay card page: leaves the page.
 */
public class ChooseCarClickListener implements View.OnClickListener {

    public final OtherInRoadPayCardCategoryActivity activity;

    public ChooseCarClickListener(OtherInRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
