/*
 * Opens the start date picker when the start date field gains focus, so reaching the field without
 * a tap also shows the picker.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.EditIdentityInfoActivity;

/**
 * Focus on the start date field of the identity form opens its picker.
 */
public class StartDateFocusListener implements View.OnFocusChangeListener {

    public EditIdentityInfoActivity activity;

    public StartDateFocusListener(EditIdentityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored; this listener only opens the picker and never closes it.
        if (hasFocus) {
            EditIdentityInfoActivity.showStartDatePicker(activity);
        }
    }
}
