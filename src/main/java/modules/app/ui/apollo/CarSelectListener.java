/*
 * Applies a car picked in CarListDialog to the page. Its plate and colour become the page's car,
 * the plate input and the colour icon show them, and loadBoughtService(true) looks up the car's
 * service.
 */
package modules.app.ui.apollo;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import modules.app.ui.widget.dialog.CarListDialog;

/** A saved car chosen: its plate and colour go to the page, which looks up its service and price. */
public class CarSelectListener implements CarListDialog.CarSelectListener {
    public final MonthCardServiceDetailActivity activity;

    public CarSelectListener(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCarSelected(Car car) {
        // Cleared before the lookup, since the plate came from a saved car and was not typed.
        activity.awaitingPlateVerify = false;
        activity.carNumber = car.getCarNum();
        activity.plateColor = car.getPlateColor();
        activity.carNumInput.setHistoryCar(activity.carNumber);
        activity.updatePlateColorIcon(activity.plateColor);
        activity.loadBoughtService(true);
    }
}
