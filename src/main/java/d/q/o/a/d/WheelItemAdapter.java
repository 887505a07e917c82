/*
 * Base class for wheel data: subclasses supply the count, each value and the row height, and
 * getItemText adds the label for display.
 */
package d.q.o.a.d;

import android.content.Context;

/**
 * Items of a WheelView: how many there are, the value text of each and the row height. The
 * wheel draws getItemText (the value followed by the label, e.g. "2024年").
 */
public abstract class WheelItemAdapter {

    public Context context;

    /** Text size of the rows in sp. */
    public int textSize = 16;

    /** Text appended to every value when drawn, e.g. "年"; null for none. */
    public String label;

    protected WheelItemAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    /** The value text of the item (without the label). */
    public abstract CharSequence getItem(int index);

    /** Height of one row in pixels. */
    public abstract int getItemHeight();

    /** What the wheel shows for the item: its value followed by the label. */
    public CharSequence getItemText(int index) {
        CharSequence item = getItem(index);
        // A null label, or a null or empty value, is returned unchanged, so empty rows show no
        // lone label. Example: "2024" with label "年" gives "2024年". The concatenation produces a
        // plain String, so any spans on the value are dropped.
        if (label == null || item == null || item.length() == 0) {
            return item;
        }
        return item + label;
    }
}
