/*
 * Supplies a wheel picker with a run of whole numbers. The constructor fixes the range, the
 * format, the label and a row height of 36dp. The wheel asks for getItemsCount first, then reads
 * rows by index through getItem. Index 0 is minValue, and each row is formatted on request rather
 * than stored.
 */
package lib.base.widget.wheel.adapter;

import android.content.Context;
import android.util.TypedValue;

import d.q.o.a.d.WheelItemAdapter;

/**
 * Wheel items for the whole numbers minValue..maxValue, each formatted with format (e.g. "%2d")
 * and drawn with the label (e.g. "月").
 */
public class NumericWheelAdapter extends WheelItemAdapter {

    public int minValue;
    public int maxValue;
    public String format;

    /** Row height in pixels. */
    public int textHeight;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, String label) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.label = label;
        // Converts 36dp to pixels with the screen density and truncates the result; at density 3.0
        // the row is 108 px.
        this.textHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getItemsCount() {
        // For 1..12 this gives 12 rows; a maxValue below minValue gives 0 instead of a negative
        // count.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public CharSequence getItem(int index) {
        // Out-of-range indexes give null rather than throwing, so a wheel may probe past either
        // end.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // With "%2d" the value 5 becomes " 5"; a null format falls back to plain decimal text.
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    @Override
    public int getItemHeight() {
        return textHeight;
    }
}
