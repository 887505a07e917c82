/*
 * Bridges PlateColorPickerDialog to an OnColorChangeListener: a picked colour always reaches the
 * listener, while a cancel sends one only when keepOriginalColor is set.
 */
package common.app.ui.widget.dialog;

import android.content.Context;

import core.parking.helper.LocationHelper;
import core.parking.ui.widget.dialog.PlateColorPickerDialog;

/**
 * Plate colour choice of the in-road month card purchase page. With keepOriginalColor a cancelled
 * choice keeps the colour the plate number implies.
 */
public class PlateColorDialog extends PlateColorPickerDialog {

    public interface OnColorChangeListener {
        void onColorChanged(int plateColor);
    }

    public final OnColorChangeListener listener;
    public boolean keepOriginalColor;

    public PlateColorDialog(Context context, int themeResId, OnColorChangeListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onColorPicked(int plateColor) {
        listener.onColorChanged(plateColor);
    }

    @Override
    protected void onCancelled() {
        if (keepOriginalColor) {
            // carNum comes from the base dialog; LocationHelper.getPlateColor derives the reported
            // colour from that plate number, so the caller still gets a colour after a cancel.
            listener.onColorChanged(LocationHelper.getPlateColor(carNum));
        }
    }
}
