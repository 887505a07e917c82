/*
 * Plate colour picker built entirely in code. onCreate lays out a white vertical column with a
 * title, one row per colour code from colorsFor(carNum) and, when cancelAllowed is set, a cancel
 * row. Subclasses react through three empty hooks: onViewClicked for any row, onColorPicked for a
 * choice and onCancelled for every cancel path. carNum and cancelAllowed are read in onCreate, so
 * they must be set before the first show.
 */
package core.parking.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.parking.helper.LocationHelper;

/**
 * The plate colour choice the PlateColorDialog classes are built on. It names the plate (carNum)
 * and offers the colours a plate of its length can have: blue, yellow, white and black for 7
 * characters, green and yellow-green for a new-energy plate. A choice goes to onColorPicked; a
 * cancel (button, back key or touch outside when cancelable) to onCancelled.
 */
public class PlateColorPickerDialog extends Dialog {

    public String carNum;

    /** Whether the dialog offers a cancel button and may be cancelled. */
    protected boolean cancelAllowed = true;

    public PlateColorPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Registered in the constructor so every cancel reaches onCancelled, whether by back key,
        // outside touch or the cancel row calling cancel(). A pick uses dismiss(), which does not
        // fire this listener, so a pick and onCancelled never both happen.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelled();
            }
        });
    }

    /** The colours a plate of this length can have. */
    public static int[] colorsFor(String plate) {
        // Only the length decides: an 8-character plate gets codes 5 and 6, and anything else,
        // including null or a 7-character plate, gets codes 1 to 4. The codes are turned into
        // names and icons by LocationHelper.
        if (plate != null && plate.length() == 8) {
            return new int[]{5, 6};
        }
        return new int[]{1, 2, 3, 4};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied here rather than in the constructor so cancelAllowed can still be changed after
        // construction; false also leaves out the cancel row below.
        setCancelable(cancelAllowed);
        setCanceledOnTouchOutside(cancelAllowed);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(dp(16), dp(16), dp(16), dp(8));

        TextView titleView = new TextView(context);
        // With carNum null the title simply omits the plate.
        titleView.setText("请选择车牌" + (carNum == null ? "" : carNum) + "的颜色");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#333333"));
        content.addView(titleView);

        for (final int color : colorsFor(carNum)) {
            TextView option = new TextView(context);
            option.setText(LocationHelper.getPlateColorName(color));
            option.setGravity(Gravity.CENTER_VERTICAL);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            option.setTextColor(Color.parseColor("#333333"));
            option.setCompoundDrawablesWithIntrinsicBounds(LocationHelper.getPlateColorIcon(color), 0, 0, 0);
            option.setCompoundDrawablePadding(dp(12));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the hooks run, so onViewClicked and
                    // onColorPicked see it already closed.
                    dismiss();
                    onViewClicked(v);
                    onColorPicked(color);
                }
            });
            content.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }

        if (cancelAllowed) {
            TextView cancelView = new TextView(context);
            cancelView.setText("取消");
            cancelView.setGravity(Gravity.CENTER);
            cancelView.setTextColor(Color.parseColor("#999999"));
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                    cancel();
                }
            });
            content.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        }
        setContentView(content);
    }

    /** A colour was chosen (the dialog is already closed). */
    protected void onColorPicked(int plateColor) {
    }

    /** The dialog was cancelled without a choice. */
    protected void onCancelled() {
    }

    /** Any button of the dialog was clicked. */
    protected void onViewClicked(View view) {
    }

    /**
     * Converts dp to pixels with the screen density and truncates; e.g. at density 2.75, 16 dp
     * gives 44 px and 48 dp gives 132 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
