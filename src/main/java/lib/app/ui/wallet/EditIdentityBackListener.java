/*
 * Click handler that finishes the identity form without setting a result, so the caller gets the
 * default canceled result.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.EditIdentityInfoActivity;

/**
 * Back arrow of the identity form.
 */
public class EditIdentityBackListener implements View.OnClickListener {

    public EditIdentityInfoActivity activity;

    public EditIdentityBackListener(EditIdentityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
