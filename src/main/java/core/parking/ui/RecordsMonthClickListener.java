/*
 * Click on the month label of ParkingRecordsActivity. It builds a DateTimePickerView showing only
 * year and month, bounded by minTime and maxTime and starting at currentTime, inside a
 * bottom-docked dialog. On confirm it stores the first millisecond of the picked month in
 * currentTime and updates the label. It then reselects the current car so its records load for
 * that month. Cancel only closes the dialog.
 */
package core.parking.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.zaltelin.R;
import com.zaltelin.ui.ParkingRecordsActivity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Tapping the month opens a year/month picker between January 2016 and this month; the picked
 * month's records of the current car are loaded from their first page.
 */
public class RecordsMonthClickListener implements View.OnClickListener {

    public final ParkingRecordsActivity activity;

    public RecordsMonthClickListener(ParkingRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new picker and dialog are built on every tap; the picker is also kept on the activity
        // as datePickerView.
        final DateTimePickerView picker = new DateTimePickerView(activity, null);
        picker.setTitle("选择月份");
        picker.setMinDate(activity.minTime);
        picker.setMaxDate(activity.maxTime);
        picker.setDefaultDate(activity.currentTime);
        // The wheels are rebuilt after the range and default are set, so they use those values.
        picker.rebuildWheels();
        // Hiding the date header and day wheel leaves only year and month to pick.
        picker.setDateHeaderVisible(false);
        picker.setDateWheelVisible(false);
        activity.datePickerView = picker;

        final Dialog dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(picker);
        picker.setListener(new DateTimePickerView.PickerListener() {
            @Override
            public void onConfirm(String value) {
                dialog.dismiss();
                // For example, a value with day 15 is cut to its first seven characters, year and
                // month, and parsed to the first of that month at midnight local time. The label
                // then shows that year and month.
                try {
                    // value is yyyy-MM-dd; the records are asked for by month
                    long month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(value.substring(0, 7)).getTime();
                    activity.currentTime = month;
                    activity.binding.monthText.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month));
                } catch (ParseException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return;
                }
                // Without a current car only the month changes; records load once a car is chosen.
                if (activity.currentCar != null) {
                    // the new month starts again from its first page
                    activity.onCarSelected(activity.currentCar);
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        // getWindow may return null, so it is checked before setting bottom gravity.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
