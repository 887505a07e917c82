/*
 * Lists the user's cars as single-choice rows, each with a plate colour icon, plate number and
 * colour name. The adapter holds the selected index. A row tap writes that index and redraws the
 * list, so the old row's radio button is unchecked on the next bind.
 */
package app.parking.ui.apollo.selfpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zaltelin.R;

import app.base.data.model.CarLicenseItem;
import core.parking.helper.LocationHelper;

import java.util.List;

/**
 * The cars to choose from, one chosen (the first at start); a tap chooses a row.
 */
public class CarLicenseAdapter extends BaseAdapter {

    public final Context context;
    public final List<CarLicenseItem> items;
    /**
     * Index of the chosen row; it starts at 0, so with an empty list no row is checked.
     */
    public int selected;

    public CarLicenseAdapter(Context context, List<CarLicenseItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public CarLicenseItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.select_pay_car_item, parent, false);
        }
        CarLicenseItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.plate_color_image)).setImageResource(LocationHelper.getPlateColorIcon(item.plateColor));
        ((TextView) view.findViewById(R.id.plate_text)).setText(item.carId + "  " + LocationHelper.getPlateColorName(item.plateColor));
        ((RadioButton) view.findViewById(R.id.check_view)).setChecked(position == selected);
        // The listener is set on every bind, so a recycled view captures its current position
        // rather than the one it was first built for.
        view.setOnClickListener(v -> {
            selected = position;
            notifyDataSetChanged();
        });
        return view;
    }
}
