/*
 * On each change of the validity-period wheel, it records the new index on the picker and lets the
 * picker recompute its year, month and day arrays. It then gives each date wheel a fresh adapter
 * over those arrays.
 */
package lib.app.ui.wallet.date;

import android.util.TypedValue;

import com.rallenex.widgets.wheel.WheelView;
import com.zaltelin.ui.wallet.preferences.IdentityEndDatePickerView;

import app.sdk.widget.wheel.listener.OnWheelChangedListener;
import lib.base.widget.wheel.adapter.WheelTextAdapter;

/**
 * Validity-period wheel of the ID end-date picker: a new period shows its end date on the year,
 * month and day wheels (blank for "长期有效").
 */
public class WheelScrollListener implements OnWheelChangedListener {

    public IdentityEndDatePickerView picker;

    public WheelScrollListener(IdentityEndDatePickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheelView, int oldIndex, int newIndex) {
        picker.selectedIndex = newIndex;
        // updateDateWheels must run before the adapters are built, because they wrap picker.years,
        // months and days as they are at that moment.
        picker.updateDateWheels();
        picker.yearAdapter = adapter(picker.years, "年");
        picker.yearWheel.setViewAdapter(picker.yearAdapter);
        picker.monthAdapter = adapter(picker.months, "月");
        picker.monthWheel.setViewAdapter(picker.monthAdapter);
        picker.dayAdapter = adapter(picker.days, "日");
        picker.dayWheel.setViewAdapter(picker.dayAdapter);
    }

    /**
     * Builds a text adapter with the given suffix label, text size 14 and 40dp items; at density
     * 3, for example, each item is 120 px.
     */
    private WheelTextAdapter adapter(String[] items, String label) {
        WheelTextAdapter adapter = new WheelTextAdapter(picker.getContext(), items, label);
        adapter.textSize = 14;
        adapter.itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                picker.getContext().getResources().getDisplayMetrics());
        return adapter;
    }
}
