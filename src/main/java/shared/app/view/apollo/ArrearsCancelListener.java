/*
 * Cancel handler of the arrears warning on the pay card category screen: it keeps the screen it
 * was built with and does nothing when called, so the amount list stays unchanged.
 */
package shared.app.view.apollo;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

/**
 * "再想想" in the arrears warning: the page stays as it is.
 */
public class ArrearsCancelListener implements AgreementOverTimeDialog.OnCancelListener {

    public final com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity;

    public ArrearsCancelListener(com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // nothing to undo: the arrears check changed nothing on the page
    }
}
