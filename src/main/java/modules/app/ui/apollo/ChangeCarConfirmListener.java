/*
 * Closes the month-card service page when the user confirms the advance-days notice, by finishing
 * the activity given at construction.
 */
package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

/** "等等再买" on the advance-days notice: the page closes. */
public class ChangeCarConfirmListener implements AgreementOverTimeDialog.OnConfirmListener {
    public final MonthCardServiceDetailActivity activity;

    public ChangeCarConfirmListener(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Finishing ends the page at once; nothing is reset first.
        activity.finish();
    }
}
