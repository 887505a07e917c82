/*
 * Plate colour picker built on PlateColorPickerDialog. Picked colours and button clicks go to the
 * listener given at construction; autoDetect and plateNumber are set before show.
 */
package shared.app.view.dialog.common;

import android.content.Context;
import android.view.View;

import core.parking.ui.widget.dialog.PlateColorPickerDialog;

/**
 * Plate colour choice of the Shenyang pay card purchase. With autoDetect the colours offered are
 * those a plate like plateNumber can have.
 */
public class PlateColorDialog extends PlateColorPickerDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);

        /** A button of the dialog was clicked. */
        void onCancel(View view);
    }

    public final OnColorSelectedListener listener;
    public boolean autoDetect;
    public String plateNumber;

    public PlateColorDialog(Context context, int themeResId, OnColorSelectedListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    public void show() {
        // Read on every show, so changes to autoDetect or plateNumber between shows take effect;
        // without autoDetect the parent gets a null plate.
        carNum = autoDetect ? plateNumber : null;
        super.show();
    }

    @Override
    protected void onColorPicked(int plateColor) {
        listener.onColorSelected(plateColor);
    }

    @Override
    protected void onViewClicked(View view) {
        // Every click the parent reports is passed on as onCancel, whichever button it was.
        listener.onCancel(view);
    }
}
