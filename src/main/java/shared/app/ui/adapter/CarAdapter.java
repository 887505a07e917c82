/*
 * List adapter and click handler for choosing a car. Rows 0 to cars.size()-1 are the cars, drawn
 * with Android's single-choice row layout. One extra row at index cars.size() opens
 * AddCarActivity, and onItemClick does nothing for car rows.
 */
package shared.app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.AddCarActivity;

import java.util.List;

import core.parking.helper.LocationHelper;

/**
 * The cars to choose from, one checkable row each (the list is single-choice), and a last row
 * that adds a car and comes back to the list.
 */
public class CarAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public final Activity activity;
    /**
     * Not final, so the owner can replace the list; it must not be null, since getCount and
     * getView read its size.
     */
    public List<Car> cars;

    public CarAdapter(Activity activity, List<Car> cars) {
        this.activity = activity;
        this.cars = cars;
    }

    @Override
    public int getCount() {
        // One more than the number of cars, to make room for the add row; e.g. 2 cars give 3 rows,
        // with the add row at index 2.
        return cars.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add row has no backing car, so it yields null.
        return position < cars.size() ? cars.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean addRow = position == cars.size();
        // convertView is never reused; each call inflates the layout that fits the row kind, a
        // plain row for adding and a single-choice row for a car.
        TextView view = (TextView) LayoutInflater.from(activity).inflate(addRow ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_single_choice, parent, false);
        if (addRow) {
            view.setText("+ 添加车辆");
        } else {
            Car car = cars.get(position);
            // Plate number, the plate colour name from LocationHelper, and a verified mark only
            // for authenticated cars, separated by two spaces.
            view.setText(car.getCarNumber() + "  " + LocationHelper.getPlateColorName(car.getPlateColor())
                    + (car.isAuthenticated() ? "  已认证" : ""));
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == cars.size()) {
            Intent intent = new Intent(activity, AddCarActivity.class);
            // The extra marks AddCarActivity as opened from this list.
            intent.putExtra("isFromSelectCarList", true);
            activity.startActivity(intent);
        }
    }
}
