/*
 * Picker callback for the effective date. Confirming parses the yyyy-MM-dd text, stores its epoch
 * milliseconds in effectDate and shows the text on screen. Both confirm and cancel close
 * datePopup.
 */
package app.parking.ui.apollo;

import com.zaltelin.ui.apollo.InRoadMonthCardDetailActivity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The effective date picked on the purchase screen: kept (ms) and shown. */
public class DetailDateSelectListener implements DateTimePickerView.PickerListener {
    public final InRoadMonthCardDetailActivity activity;

    public DetailDateSelectListener(InRoadMonthCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String value) {
        // Parsing with a ParsePosition returns null instead of throwing on bad text, so bad input
        // changes nothing but still closes the popup. A good value becomes midnight in the default
        // time zone.
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(value, new ParsePosition(0));
        if (date != null) {
            activity.effectDate = date.getTime();
            activity.binding.effectDateText.setText(value);
        }
        onCancel();
    }

    @Override
    public void onCancel() {
        activity.datePopup.dismissPopup();
    }
}
