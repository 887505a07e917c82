/*
 * Click handler that forwards every tap on the start date field to the static showStartDatePicker
 * of the identity form.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.EditIdentityInfoActivity;

/**
 * Tap on the start date field of the identity form opens its picker.
 */
public class StartDateClickListener implements View.OnClickListener {

    public EditIdentityInfoActivity activity;

    public StartDateClickListener(EditIdentityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This pairs with StartDateFocusListener, so the picker also opens when the field is
        // tapped while it already has focus.
        EditIdentityInfoActivity.showStartDatePicker(activity);
    }
}
