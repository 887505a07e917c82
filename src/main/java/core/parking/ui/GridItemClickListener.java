/*
 * Opens the tapped record photo with an ACTION_VIEW intent whose type is any image.
 */
package core.parking.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.zaltelin.ui.ParkingRecordDetailActivity;

/**
 * A tapped record photo opens in the system's picture viewer.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {

    public final ParkingRecordDetailActivity activity;

    public GridItemClickListener(ParkingRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes imageUrls directly. This matches the grid because DetailSuccessConsumer
        // gives the activity and the adapter the same list.
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(activity.imageUrls.get(position)), "image/*"));
    }
}
