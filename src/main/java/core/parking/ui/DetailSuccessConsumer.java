/*
 * Fills the views of ParkingRecordDetailActivity from a fetched ParkingRecord. It also hands the
 * record's picture URLs to the grid adapter and redraws the grid.
 */
package core.parking.ui;

import android.text.format.DateFormat;

import com.zaltelin.ui.ParkingRecordDetailActivity;

import core.app.util.AppUtils;
import core.service.api.model.ParkingRecord;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Shows the fetched parking record: park, plate, entry and exit, fee, and its photos in the grid.
 */
public class DetailSuccessConsumer implements Consumer<ParkingRecord> {

    public final ParkingRecordDetailActivity activity;

    public DetailSuccessConsumer(ParkingRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ParkingRecord record) {
        AppUtils.dismissLoadingDialog();
        activity.binding.parkName.setText(record.parkName);
        activity.binding.plateText.setText(record.plateNumber);
        activity.binding.inTimeText.setText(time(record.inTime));
        // An outTime of 0 or less is taken as still parked, so the in-progress text shows instead
        // of a time.
        activity.binding.outTimeText.setText(record.outTime > 0 ? time(record.outTime) : "停车中");
        activity.binding.amountText.setText("¥" + record.amount);
        // A null picture list becomes an empty one, so the adapter and the tap listener always
        // have a list. imageUrls and the adapter share the same list object.
        activity.imageUrls = record.pictures == null ? new ArrayList<>() : record.pictures;
        activity.gridAdapter.urls = activity.imageUrls;
        activity.gridAdapter.notifyDataSetChanged();
    }

    /**
     * Times arrive in seconds and are scaled to milliseconds before formatting: 1.5 becomes 1500.
     * The result is shown in the device's time zone.
     */
    static String time(double seconds) {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", (long) (seconds * 1000)).toString();
    }
}
