/*
 * Builds its whole layout in code on first show: a title, a fixed-height list of plates and a
 * cancel row. The list rows come from plateTexts, which refresh rebuilds from cars. A tapped row's
 * index looks the car up in cars again, so the two lists stay in step only when refresh is called
 * after cars changes.
 */
package core.parking.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallenex.biz_apollo.bo.Car;

import core.parking.helper.LocationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved-car list the CarListDialog classes are built on: the user's plates with their colour,
 * and a cancel button. A tap on a plate hands the car to onCarPicked and closes the list. The
 * screen sets cars and calls refresh after showing it.
 */
public class CarPickerDialog extends Dialog {

    /**
     * Public so that screens can swap the list; the rows shown change only on refresh.
     */
    public List<Car> cars;

    /**
     * The adapter's backing list, refilled in place so the adapter sees each refresh.
     */
    private final List<String> plateTexts = new ArrayList<>();
    /**
     * Null until onCreate; refresh checks it so it can run before the first show.
     */
    private ArrayAdapter<String> adapter;

    public CarPickerDialog(Context context, int themeResId, List<Car> cars) {
        super(context, themeResId);
        this.cars = cars;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(context);
        titleView.setText("选择车辆");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#333333"));
        content.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, plateTexts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips a row index past the end of cars, as when cars shrank without a refresh,
                // and skips a null cars.
                if (cars != null && position < cars.size()) {
                    Car car = cars.get(position);
                    // Closed first, so onCarPicked runs after the list is dismissed.
                    dismiss();
                    onCarPicked(car);
                }
            }
        });
        // The list has a fixed 240dp height, and longer lists scroll inside it.
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(240)));

        TextView cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextColor(Color.parseColor("#999999"));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        setContentView(content);

        Window window = getWindow();
        if (window != null) {
            // After setContentView, the window spans the screen width and wraps the 336dp content
            // (48 + 240 + 48).
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Fills the rows from the cars set before the first show.
        refresh();
    }

    /** Shows the current cars: "plate  colour" per row. */
    public void refresh() {
        plateTexts.clear();
        if (cars != null) {
            for (Car car : cars) {
                // Row text is the car number, two spaces, then the colour name LocationHelper
                // gives for the car's colour. Every entry of cars must be non-null.
                plateTexts.add(car.getCarNum() + "  " + LocationHelper.getPlateColorName(car.getPlateColor()));
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** A car was tapped (the list is already closed). */
    protected void onCarPicked(Car car) {
    }

    private int dp(float value) {
        // Converts dp to pixels, truncating any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
