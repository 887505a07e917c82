/*
 * Adapts PlateColorPickerDialog to the add-car screens. plateNumber is handed to the base as
 * carNum when the dialog is created, and picks and cancels go to listener; a cancel also passes
 * the dialog window's decor view.
 */
package core.parking.ui.dialog.plate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import core.parking.ui.widget.dialog.PlateColorPickerDialog;

/**
 * Plate colour choice of the add-car screens, for a plate (plateNumber) whose number leaves its
 * colour open.
 */
public class PlateColorDialog extends PlateColorPickerDialog {

    public interface OnColorSelectListener {
        void onCancel(View v);

        void onColorSelected(int plateColor);
    }

    public final OnColorSelectListener listener;
    /**
     * Must be set before the dialog is first shown, because it is copied into carNum only in
     * onCreate.
     */
    public String plateNumber;
    /** Opened for a plate typed on the keyboard (not a saved car). */
    public boolean fromKeyboard;

    public PlateColorDialog(Context context, int themeResId, OnColorSelectListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that the base's onCreate already sees the plate.
        carNum = plateNumber;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onColorPicked(int plateColor) {
        // listener is called without a null check, so it must be non-null.
        listener.onColorSelected(plateColor);
    }

    @Override
    protected void onCancelled() {
        listener.onCancel(getWindow().getDecorView());
    }
}
