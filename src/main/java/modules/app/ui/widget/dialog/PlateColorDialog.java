package modules.app.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;

import core.parking.ui.widget.dialog.PlateColorPickerDialog;

/** Plate colour choice for a typed plate (plateNumber) whose number leaves its colour open. */
public class PlateColorDialog extends PlateColorPickerDialog {

    public interface PlateColorListener {
        void onColorSelected(int plateColor);

        void onCancel();
    }

    public final PlateColorListener listener;
    public String plateNumber;
    /** Opened for a plate typed on the keyboard (not a saved car). */
    public boolean fromInput;

    public PlateColorDialog(Context context, int themeResId, PlateColorListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // plateNumber must be set before the dialog is first shown, since onCreate copies it into
        // the base class's carNum before the base setup runs.
        carNum = plateNumber;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onColorPicked(int plateColor) {
        listener.onColorSelected(plateColor);
    }

    @Override
    protected void onCancelled() {
        listener.onCancel();
    }
}
