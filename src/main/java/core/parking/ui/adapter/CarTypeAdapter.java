/*
 * ListView adapter for the car types in a CarTypeDialog. Each row reads the dialog's selectedIndex
 * when it is bound, so after the dialog changes its selection the list must be refreshed before
 * the tick moves.
 */
package core.parking.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.R;

import java.util.List;

import core.common.api.model.CarType;
import core.parking.ui.widget.dialog.CarTypeDialog;

/**
 * 车辆类型列表：名称（无名称时显示号牌种类），所在对话框当前选中的一项带勾
 */
public class CarTypeAdapter extends BaseAdapter {

    public Context context;
    public List<CarType> carTypes;
    public CarTypeDialog dialog;

    public CarTypeAdapter(Context context, List<CarType> carTypes, CarTypeDialog dialog) {
        this.context = context;
        this.carTypes = carTypes;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return carTypes == null ? 0 : carTypes.size();
    }

    @Override
    public CarType getItem(int position) {
        // Unlike getCount, this assumes a non-null list and an in-range position.
        return carTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled, so every field below is set on each call, including hiding the tick
        // on rows that are not selected.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.car_type_item, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.car_type_name_tv);
        TextView checkTv = (TextView) convertView.findViewById(R.id.car_type_check_tv);
        CarType type = carTypes.get(position);
        String name = type.getTypeName();
        nameTv.setText(name != null && name.length() > 0 ? name : type.getPlateType());
        // INVISIBLE rather than GONE keeps the tick's space, so the row layout does not shift;
        // with no dialog, no row is ticked.
        checkTv.setVisibility(dialog != null && dialog.selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
