/*
 * Builds a new month-only picker on every click. The picker is bounded by the activity's
 * earliestTime and currentMonth, preset to selectedTime and shown in a dialog anchored at the
 * bottom. Confirming stores the month's start in selectedTime, updates the month label, clears
 * pageToken and reloads, so the list restarts at the first page of the new month.
 */
package app.main.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.zaltelin.R;
import com.zaltelin.ui.CarParkingRecordsActivity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Tapping the month of a car's parking records opens a year/month picker from January 2016 to
 * this month; the picked month's records load from their first page.
 */
public class MonthClickListener implements View.OnClickListener {

    public final CarParkingRecordsActivity activity;

    public MonthClickListener(CarParkingRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final DateTimePickerView picker = new DateTimePickerView(activity, null);
        picker.setTitle("选择月份");
        picker.setMinDate(activity.earliestTime);
        picker.setMaxDate(activity.currentMonth);
        picker.setDefaultDate(activity.selectedTime);
        // Called after the bound and default setters, so the wheels are built with those values.
        picker.rebuildWheels();
        picker.setDateHeaderVisible(false);
        picker.setDateWheelVisible(false);
        // The activity also keeps a reference to this picker as monthPicker.
        activity.monthPicker = picker;

        final Dialog dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(picker);
        picker.setListener(new DateTimePickerView.PickerListener() {
            @Override
            public void onConfirm(String value) {
                dialog.dismiss();
                try {
                    // value is yyyy-MM-dd; the records are asked for by month
                    activity.selectedTime = new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(value.substring(0, 7)).getTime();
                } catch (ParseException | IndexOutOfBoundsException e) {
                    // A value such as yyyy-05-17 is cut to its first seven characters and parsed
                    // as 00:00 on the first of that month in the default time zone. A value that
                    // is too short or unparsable returns here and leaves selectedTime, the label
                    // and the list unchanged.
                    e.printStackTrace();
                    return;
                }
                activity.binding.monthText.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(activity.selectedTime));
                // Clearing pageToken makes loadRecords start at the first page instead of
                // continuing the previous month.
                activity.pageToken = null;
                activity.loadRecords();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        // getWindow can return null, so it is checked before the gravity is set; the check runs
        // after show.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
