/*
 * Handles the confirm and cancel buttons of a date picker: confirm parses the picked yyyy-MM-dd
 * text, stores it on the activity and updates two views, and both paths close the activity's
 * picker dialog if it is showing.
 */
package common.app.ui.apollo;

import android.view.View;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductActivity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The effective date picked on the purchase page: kept as local midnight of that day (ms), with
 * the latest date the picker allowed (validUntil), and shown in place of the hint.
 */
public class DateSelectListener implements DateTimePickerView.PickerListener {

    public final ApolloInRoadMonthCardProductActivity activity;

    public DateSelectListener(ApolloInRoadMonthCardProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String value) {
        // Parsing with a ParsePosition returns null rather than throwing on text it cannot read;
        // then nothing is stored but the dialog still closes. A parsed day is its midnight in the
        // default time zone.
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(value, new ParsePosition(0));
        if (date != null) {
            activity.effectiveDate = date.getTime();
            // validUntil takes maxDateMillis as the activity holds it at confirm time.
            activity.validUntil = activity.maxDateMillis;
            activity.binding.effectiveDateText.setText(value);
            activity.binding.dateHintText.setVisibility(View.GONE);
        }
        dismiss();
    }

    @Override
    public void onCancel() {
        dismiss();
    }

    private void dismiss() {
        // Checks both null and isShowing, so a dialog never created or already closed is left
        // alone.
        if (activity.datePickerDialog != null && activity.datePickerDialog.isShowing()) {
            activity.datePickerDialog.dismiss();
        }
    }
}
