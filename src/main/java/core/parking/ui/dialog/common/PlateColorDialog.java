/*
 * Adapts PlateColorPickerDialog to the pay card purchase page. Picks and button clicks go straight
 * to callback, and forceSelect decides at each show whether the picker may be cancelled.
 */
package core.parking.ui.dialog.common;

import android.content.Context;
import android.view.View;

import core.parking.ui.widget.dialog.PlateColorPickerDialog;

/**
 * Plate colour choice of the pay card purchase page. With forceSelect the dialog cannot be
 * closed without a choice.
 */
public class PlateColorDialog extends PlateColorPickerDialog {

    public interface PlateColorCallback {
        void onColorSelected(int plateColor);

        /** A button of the dialog was clicked. */
        void onViewClick(View view);
    }

    public final PlateColorCallback callback;
    public boolean forceSelect;

    public PlateColorDialog(Context context, int themeResId, PlateColorCallback callback) {
        super(context, themeResId);
        this.callback = callback;
    }

    @Override
    public void show() {
        // Read on every show, so a change to forceSelect takes effect from the next show; set it
        // before calling show.
        cancelAllowed = !forceSelect;
        super.show();
    }

    @Override
    protected void onColorPicked(int plateColor) {
        // callback is called without a null check, so it must be non-null before any pick.
        callback.onColorSelected(plateColor);
    }

    @Override
    protected void onViewClicked(View view) {
        callback.onViewClick(view);
    }
}
