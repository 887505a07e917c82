/*
 * Supplies a wheel picker with rows taken from a string array, each row 40dp high. The array is
 * kept by reference, and getItem reads it by index each time it is called.
 */
package lib.base.widget.wheel.adapter;

import android.content.Context;
import android.util.TypedValue;

import d.q.o.a.d.WheelItemAdapter;

/**
 * Wheel items from an array of strings, optionally drawn with a label (e.g. "年").
 */
public class WheelTextAdapter extends WheelItemAdapter {

    public String[] items;

    /** Row height in pixels. */
    public int itemHeight;

    public WheelTextAdapter(Context context, String[] items) {
        this(context, items, null);
    }

    public WheelTextAdapter(Context context, String[] items, String label) {
        super(context);
        this.items = items;
        this.label = label;
        // Converts 40dp to pixels with the screen density and truncates the result; at density 2.0
        // the row is 80 px.
        this.itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getItemsCount() {
        // A null array counts as an empty wheel, so getItem never indexes it.
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItem(int index) {
        // Indexes outside the array give null rather than an exception.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return items[index];
    }

    @Override
    public int getItemHeight() {
        return itemHeight;
    }
}
