package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.zaltelin.ui.widget.wheel.DateTimePickerView;

/** The start day chosen (yyyy-MM-dd): it becomes the start time and the price is asked again. */
public class DateTimeSelectListener implements DateTimePickerView.PickerListener {
    public final MonthCardServiceDetailActivity activity;

    public DateTimeSelectListener(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String value) {
        activity.dateTimePickerDialog.dismissPopup();
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match yyyy-MM-dd, so a bad value only closes the picker.
        Date day = new SimpleDateFormat("yyyy-MM-dd").parse(value, new ParsePosition(0));
        if (day == null) {
            return;
        }
        // The min and max bounds are passed back unchanged; only the chosen start moves.
        activity.setTimeRange(activity.minDateMillis, activity.maxDateMillis, day.getTime());
        // startTime is divided by 1000 before sending, so a millisecond value such as 86400000
        // goes out as "86400".
        activity.queryPrice(String.valueOf(activity.startTime / 1000), activity.carNumber, String.valueOf(activity.plateColor));
    }

    @Override
    public void onCancel() {
        activity.dateTimePickerDialog.dismissPopup();
    }
}
