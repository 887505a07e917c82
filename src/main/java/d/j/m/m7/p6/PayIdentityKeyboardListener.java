/*
 * Maps the keys of the password sheet's number keyboard onto its digit boxes.
 */
package d.j.m.m7.p6;

import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.PayIdentityVerifyLayout;

import core.app.ui.adapter.KeyboardAdapter;

/** Keys of the password sheet: digits into the boxes, -5 deletes, -3 closes the sheet, -7 is blank. */
public class PayIdentityKeyboardListener implements KeyboardAdapter.KeyClickListener {
    public PayIdentityVerifyLayout layout;

    public PayIdentityKeyboardListener(PayIdentityVerifyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onKeyClick(NumberKeyBoard.KeyEntity entity) {
        // Checked in this order: every code other than -5, -3 and -7 counts as a digit key and has
        // its label appended, so any new special key needs its own branch here first.
        if (entity.code == -5) {
            layout.passwordLayout.deleteLastDigit();
        } else if (entity.code == -3) {
            layout.hide(null);
        } else if (entity.code != -7) {
            layout.passwordLayout.appendDigit(entity.label);
        }
    }
}
