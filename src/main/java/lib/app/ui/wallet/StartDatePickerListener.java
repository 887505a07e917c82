/*
 * Receives the result of the start date wheel picker. Confirm writes the value into the start date
 * field, and both confirm and cancel close the start popup if it is showing.
 */
package lib.app.ui.wallet;

import com.zaltelin.ui.wallet.EditIdentityInfoActivity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

/**
 * Start-date picker of the identity form: the chosen date (yyyy-MM-dd) goes into the start-date
 * field and the popup closes.
 */
public class StartDatePickerListener implements DateTimePickerView.PickerListener {

    public EditIdentityInfoActivity activity;

    public StartDatePickerListener(EditIdentityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String value) {
        activity.binding.startDateEdit.setText(value);
        // The check makes dismissal a no-op when the popup was never created or is already closed.
        if (activity.startPopup != null && activity.startPopup.isPopupShowing()) {
            activity.startPopup.dismissPopup();
        }
    }

    @Override
    public void onCancel() {
        // The same guard as on confirm applies, so a cancel with no open popup does nothing.
        if (activity.startPopup != null && activity.startPopup.isPopupShowing()) {
            activity.startPopup.dismissPopup();
        }
    }
}
