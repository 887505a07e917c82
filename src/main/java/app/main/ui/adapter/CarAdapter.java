/*
 * Backs a ListView of the user's cars. getView inflates or reuses a car_info_list_item row and
 * fills in the plate number, the plate color name and the authentication label, then wires two
 * taps. The public manageMode flag decides which tap counts: when true the delete button shows and
 * reports to deleteListener, and when false a tap on the row reports to listener. Both listeners
 * get the row position, which indexes into cars, so cars must not change without a notify.
 */
package app.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.R;

import java.util.List;

/**
 * 车辆列表：车牌、车牌颜色、认证状态。管理模式下每行显示删除按钮。
 */
public class CarAdapter extends BaseAdapter {

    /**
     * 点击某辆车
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * 管理模式下点击删除
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(int index);
    }

    /**
     * May be null, and getCount then reports 0 rows; getItem and getView index it directly.
     */
    public List<Car> cars;
    public Context context;
    public OnItemClickListener listener;
    public OnDeleteClickListener deleteListener;
    /**
     * Read at bind time, so call notifyDataSetChanged after changing it to update the delete
     * buttons of visible rows.
     */
    public boolean manageMode;

    public CarAdapter(List<Car> cars, Context context) {
        this.cars = cars;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cars == null ? 0 : cars.size();
    }

    @Override
    public Car getItem(int position) {
        return cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every view in it is set again below, so no value from
        // its old car stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.car_info_list_item, parent, false);
        }
        TextView numberTv = (TextView) convertView.findViewById(R.id.car_number_tv);
        TextView colorTv = (TextView) convertView.findViewById(R.id.car_color_tv);
        TextView authTv = (TextView) convertView.findViewById(R.id.car_auth_tv);
        Button deleteBtn = (Button) convertView.findViewById(R.id.car_delete_btn);

        // A null entry still gets a row: blank plate and color, and the unauthenticated label.
        Car car = cars.get(position);
        numberTv.setText(car == null ? "" : car.getCarNumber());
        colorTv.setText(car == null ? "" : plateColorName(car.getPlateColor()));
        // Anything but a present, authenticated car shows "未认证" in its own text color.
        if (car != null && car.isAuthenticated()) {
            authTv.setText("已认证");
            authTv.setTextColor(0xFF2E7D32);
        } else {
            authTv.setText("未认证");
            authTv.setTextColor(0xFFE65100);
        }

        deleteBtn.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind because a recycled row would otherwise report the
        // position of the car it showed before.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDeleteClick(position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 管理模式下只响应删除按钮
                if (!manageMode && listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * 车牌颜色名称：1 蓝牌、2 黄牌、3 白牌、4 黑牌、5 绿牌、6 黄绿牌
     */
    public static String plateColorName(int plateColor) {
        switch (plateColor) {
            case 1:
                return "蓝牌";
            case 2:
                return "黄牌";
            case 3:
                return "白牌";
            case 4:
                return "黑牌";
            case 5:
                return "绿牌";
            case 6:
                return "黄绿牌";
            // Any other code, including 0 or a negative value, yields an empty string and leaves
            // the color cell blank; for example, plateColorName(7) returns "".
            default:
                return "";
        }
    }
}
