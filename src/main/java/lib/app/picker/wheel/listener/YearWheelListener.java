/*
 * Rebuilds the month wheel whenever the year wheel moves. It writes the year into the picker's
 * shared calendar, limits the months in the min and max years, selects the first allowed month and
 * then resizes the day wheel. It replaces picker.monthAdapter, which MonthWheelListener reads to
 * turn an index into a month, so the two listeners depend on this assignment.
 */
package lib.app.picker.wheel.listener;

import com.rallenex.widgets.wheel.WheelView;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

import app.sdk.widget.wheel.listener.OnWheelChangedListener;
import lib.base.widget.wheel.adapter.NumericWheelAdapter;

import java.util.Calendar;

/**
 * Year wheel of a DateTimePickerView: a new year gets the months allowed in it (bounded by the
 * picker's min and max dates) and a new day wheel.
 */
public class YearWheelListener implements OnWheelChangedListener {

    public DateTimePickerView picker;

    public YearWheelListener(DateTimePickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheelView, int oldIndex, int newIndex) {
        int year = picker.minYear + newIndex;
        // day 1 first, so changing year or month never rolls into the next month
        picker.calendar.set(Calendar.DAY_OF_MONTH, 1);
        picker.calendar.set(Calendar.YEAR, year);
        // Months are bounded only in the edge years. With minMonth 4 the minYear shows 4 to 12,
        // with maxMonth 8 the maxYear shows 1 to 8, other years show 1 to 12, and when minYear
        // equals maxYear both bounds apply.
        int firstMonth = year == picker.minYear ? picker.minMonth : 1;
        int lastMonth = year == picker.maxYear ? picker.maxMonth : 12;
        picker.calendar.set(Calendar.MONTH, firstMonth - 1);

        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(picker.getContext(), firstMonth, lastMonth, "%2d", "月");
        monthAdapter.textSize = (int) picker.textSize;
        monthAdapter.textHeight = (int) picker.textHeight;
        picker.monthAdapter = monthAdapter;
        picker.monthWheel.setViewAdapter(monthAdapter);
        // Five rows are visible when there are at least five months, otherwise one; a range of
        // three months shows a single row.
        picker.monthWheel.setVisibleItems(monthAdapter.getItemsCount() >= 5 ? 5 : 1);
        // Selection returns to the first allowed month, matching the calendar month set above.
        picker.monthWheel.setCurrentItem(0);

        // The day count comes from the calendar, which now sits on day 1 of the first allowed
        // month.
        picker.updateDayWheel(picker.calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
