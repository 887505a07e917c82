/*
 * Receives the colour chosen in PlateColorDialog and hands it to the purchase screen.
 */
package common.app.ui.apollo;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductActivity;

import common.app.ui.widget.dialog.PlateColorDialog;

/**
 * The colour the user chose for the typed plate: the plate is settled, so the date may be picked.
 */
public class PlateColorChangeListener implements PlateColorDialog.OnColorChangeListener {

    public final ApolloInRoadMonthCardProductActivity activity;

    public PlateColorChangeListener(ApolloInRoadMonthCardProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int plateColor) {
        activity.setPlateColor(plateColor);
        // carChanged is cleared only after the colour is stored, which marks the typed car as
        // settled again.
        activity.carChanged = false;
    }
}
