/*
 * Click handler that keeps a final reference to an OtherInRoadPayCardActivity and finishes it on
 * any click of the view it is set on.
 */
package core.parking.ui.apollo;

import android.view.View;

import com.zaltelin.ui.apollo.OtherInRoadPayCardActivity;

/**
 * Back on the city's pay card list.
 */
public class OtherInRoadPayCardBackListener implements View.OnClickListener {

    public final OtherInRoadPayCardActivity activity;

    public OtherInRoadPayCardBackListener(OtherInRoadPayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
