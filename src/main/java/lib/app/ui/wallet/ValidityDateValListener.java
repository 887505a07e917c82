/*
 * Opens a bottom dialog holding a DateTimePickerView limited to year and month, ranging from now
 * to 20 years ahead. On confirm it stores the month and the two-digit year on the screen, shows
 * them in the card form and closes the dialog. Cancel only closes the dialog.
 */
package lib.app.ui.wallet;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.VerifyBankCardWithoutIdentity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

import java.util.Calendar;

/**
 * Validity date of a credit card: a year / month picker from this month to 20 years on. The
 * chosen month and year are kept as expiredPart1 (MM) and expiredPart2 (yy) and shown as MM/yy.
 */
public class ValidityDateValListener implements View.OnClickListener {

    public VerifyBankCardWithoutIdentity activity;

    public ValidityDateValListener(VerifyBankCardWithoutIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity, R.style.Dialog);
        Calendar calendar = Calendar.getInstance();
        // now is read before the calendar is moved, so the minimum and the default are the current
        // moment. The maximum is that same moment 20 years later, for example year Y up to year
        // Y+20.
        long now = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, 20);
        DateTimePickerView picker = new DateTimePickerView(activity, null);
        picker.setMinDate(now);
        picker.setMaxDate(calendar.getTimeInMillis());
        picker.setDefaultDate(now);
        // The wheels are rebuilt after the range and default are set, so they use the new bounds.
        // The header and day wheel are hidden afterwards, leaving only year and month.
        picker.rebuildWheels();
        picker.setDateHeaderVisible(false);
        picker.setDateWheelVisible(false);
        picker.setTitle("信用卡有效期");
        picker.setListener(new DateTimePickerView.PickerListener() {
            @Override
            public void onConfirm(String value) {
                // value is yyyy-MM-dd
                activity.expiredPart1 = value.substring(5, 7);
                // For a value shaped YYYY-MM-DD, substring(5, 7) is the month and substring(2, 4)
                // the last two year digits, so the field shows MM/YY.
                activity.expiredPart2 = value.substring(2, 4);
                activity.bankCardLayout.setCreditCardValidityDate(activity.expiredPart1 + "/" + activity.expiredPart2);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        // The screen keeps a reference to the latest picker; each click replaces it with a new
        // one.
        activity.dateTimePicker = picker;
        dialog.setContentView(picker);
        Window window = dialog.getWindow();
        // getWindow can return null, so gravity and size are applied only when a window exists.
        // The dialog then sits at the bottom, full width, as tall as the picker.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
