/*
 * Hosts a DateTimePickerView as a full-width sheet on the bottom edge; the dialog only shows the
 * picker and never reads the picked value.
 */
package common.app.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.zaltelin.R;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

/**
 * Shows a DateTimePickerView at the bottom of the screen. The picker's listener closes it.
 */
public class DateTimePickerDialog extends Dialog {

    public final DateTimePickerView picker;

    public DateTimePickerDialog(Activity activity, DateTimePickerView picker) {
        super(activity, R.style.DeleteDialog);
        this.picker = picker;
        setContentView(picker);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Gravity and size are set only when a window exists; MATCH_PARENT width with WRAP_CONTENT
        // height spans the screen at the picker's own height.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public boolean isPickerShowing() {
        return isShowing();
    }

    /** Shows the picker unless the activity is closing. */
    public void showPicker(Activity activity) {
        // Showing a dialog over a finishing activity can fail with a window error, so show is
        // skipped then.
        if (!activity.isFinishing()) {
            show();
        }
    }
}
