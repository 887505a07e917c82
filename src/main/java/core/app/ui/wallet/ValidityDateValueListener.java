/*
 * Opens a fresh dialog with a date picker on each tap. On confirm, it writes the chosen expiry
 * into the card screen's validityYear, validityMonth and card layout.
 */
package core.app.ui.wallet;

import android.app.Dialog;
import android.view.View;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.VerifyBankCardWithIdentity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

import java.util.Calendar;

/** Validity date of a credit card: a year / month picker from this month to 20 years on; kept as yy and MM, shown MM/yy. */
public class ValidityDateValueListener implements View.OnClickListener {
    public VerifyBankCardWithIdentity activity;

    public ValidityDateValueListener(VerifyBankCardWithIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity, R.style.Dialog);
        Calendar calendar = Calendar.getInstance();
        // now is read before add moves the same Calendar 20 years on, so the minimum and default
        // are the current time and the maximum is the later one.
        long now = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, 20);
        DateTimePickerView picker = new DateTimePickerView(activity, null);
        picker.setMinDate(now);
        picker.setMaxDate(calendar.getTimeInMillis());
        picker.setDefaultDate(now);
        // The wheels are rebuilt after the bounds and default are set. The header and the date
        // wheel are then hidden.
        picker.rebuildWheels();
        picker.setDateHeaderVisible(false);
        picker.setDateWheelVisible(false);
        picker.setTitle("信用卡有效期");
        picker.setListener(new DateTimePickerView.PickerListener() {
            @Override
            public void onConfirm(String value) {
                // value is yyyy-MM-dd
                activity.validityYear = value.substring(2, 4);
                // For "2031-07-15" the year becomes "31" and the month "07", and the card shows
                // "07/31".
                activity.validityMonth = value.substring(5, 7);
                activity.cardLayout.setCreditCardValidityDate(activity.validityMonth + "/" + activity.validityYear);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        // The picker is kept on the activity; a new one replaces it on each tap.
        activity.expiryDatePicker = picker;
        dialog.setContentView(picker);
        dialog.show();
    }
}
