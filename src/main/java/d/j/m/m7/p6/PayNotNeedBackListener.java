/*
 * Back button of the password-free sheet: passes null to hide and keeps no state of its own.
 */
package d.j.m.m7.p6;

import android.view.View;

import com.zaltelin.ui.wallet.preferences.PayNotNeedPasswordLayout;

/** Closes the password-free paying sheet. */
public class PayNotNeedBackListener implements View.OnClickListener {
    public PayNotNeedPasswordLayout layout;

    public PayNotNeedBackListener(PayNotNeedPasswordLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.hide(null);
    }
}
