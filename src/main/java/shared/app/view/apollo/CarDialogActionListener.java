/*
 * Dismiss handler of the saved-car list: each time the list closes, the category screen's plate
 * input redraws its cells through hideCarList.
 */
package shared.app.view.apollo;

import shared.app.view.dialog.common.CarListDialog;

/**
 * The saved-car list closed: the plate cells are drawn again.
 */
public class CarDialogActionListener implements CarListDialog.OnDialogActionListener {

    public final com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity;

    public CarDialogActionListener(com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.plateInputView.hideCarList();
    }
}
