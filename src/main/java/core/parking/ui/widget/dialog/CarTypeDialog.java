/*
 * Bottom sheet listing vehicle types. The constructor stores the title, tip and list, and
 * onCreate, which runs on the first show, builds the views from them. A row click records
 * selectedIndex, refreshes the adapter, hands the chosen CarType to selectCallback and closes the
 * dialog. selectCallback is a public field with no constructor argument, so it must be assigned
 * before the user taps a row; while it is null a tap only closes the dialog.
 */
package core.parking.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltelin.R;

import java.util.List;

import core.common.api.model.CarType;
import core.parking.ui.adapter.CarTypeAdapter;

/**
 * 车辆类型选择框（底部弹出）：点选一项即回调 selectCallback 并关闭。
 */
public class CarTypeDialog extends Dialog {

    /**
     * 选中回调
     */
    public interface SelectCallback {
        void onSelected(CarType selectedData);
    }

    public String title;
    public String tip;
    public List<CarType> carTypes;
    public SelectCallback selectCallback;
    /** 当前选中项，-1 为未选 */
    public int selectedIndex = -1;
    public CarTypeAdapter adapter;

    /**
     * @param tip a line under the title; null or empty shows none
     */
    public CarTypeDialog(Context context, String title, String tip, List<CarType> carTypes) {
        super(context, R.style.Dialog);
        this.title = title;
        this.tip = tip;
        this.carTypes = carTypes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_type);
        // Gravity BOTTOM with full width and wrap-content height places the window along the
        // bottom edge of the screen as a sheet.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView titleTv = (TextView) findViewById(R.id.car_type_title_tv);
        TextView tipTv = (TextView) findViewById(R.id.car_type_tip_tv);
        ListView listView = (ListView) findViewById(R.id.car_type_lv);
        titleTv.setText(title);
        if (TextUtils.isEmpty(tip)) {
            tipTv.setVisibility(View.GONE);
        } else {
            tipTv.setText(tip);
        }
        adapter = new CarTypeAdapter(getContext(), carTypes, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored before notifyDataSetChanged so the redraw sees the new
                // selection; the callback then receives the element at that same position.
                selectedIndex = position;
                adapter.notifyDataSetChanged();
                if (selectCallback != null) {
                    selectCallback.onSelected(carTypes.get(position));
                }
                dismiss();
            }
        });
    }
}
