/*
 * Click handler that forwards every tap on the end date field to the static showEndDatePicker of
 * the identity form.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.EditIdentityInfoActivity;

/**
 * Tap on the end date field of the identity form opens its picker.
 */
public class EndDateClickListener implements View.OnClickListener {

    public EditIdentityInfoActivity activity;

    public EndDateClickListener(EditIdentityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This pairs with EndDateFocusListener, so the picker also opens when the field is tapped
        // while it already has focus.
        EditIdentityInfoActivity.showEndDatePicker(activity);
    }
}
