/*
 * Handles the colour dialog for a typed plate. Cancelling sets the colour to -1. Picking a colour
 * passes it on and clears carSelected, so the plate counts as typed and not as picked from the
 * saved cars.
 */
package app.parking.ui.apollo;

import android.view.View;

import com.zaltelin.ui.apollo.InRoadMonthCardDetailActivity;

import core.parking.ui.dialog.plate.PlateColorDialog;

/** The colour chosen for a typed plate ends the plate edit; without one the plate stays uncoloured. */
public class DetailPlateColorListener implements PlateColorDialog.OnColorSelectListener {
    public final InRoadMonthCardDetailActivity activity;

    public DetailPlateColorListener(InRoadMonthCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(View v) {
        activity.setPlateColor(-1);
    }

    @Override
    public void onColorSelected(int plateColor) {
        activity.setPlateColor(plateColor);
        activity.carSelected = false;
    }
}
