/*
 * Keeps the day wheel in step with the month wheel by writing the picked month into the picker's
 * shared calendar and resizing the day wheel.
 */
package lib.app.picker.wheel.listener;

import com.rallenex.widgets.wheel.WheelView;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

import app.sdk.widget.wheel.listener.OnWheelChangedListener;

import java.util.Calendar;

/**
 * Month wheel of a DateTimePickerView: a new month gets a day wheel with that month's days.
 */
public class MonthWheelListener implements OnWheelChangedListener {

    public DateTimePickerView picker;

    public MonthWheelListener(DateTimePickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheelView, int oldIndex, int newIndex) {
        // newIndex counts from the adapter's first month, so with minValue 3 the index 2 means
        // month 5.
        int month = picker.monthAdapter.minValue + newIndex;
        // Setting day 1 first keeps a 31st from rolling into the following month when a shorter
        // month is set.
        picker.calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar months count from 0, hence month - 1.
        picker.calendar.set(Calendar.MONTH, month - 1);
        picker.updateDayWheel(picker.calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
