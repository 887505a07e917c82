/*
 * Click handler that opens the add-plate screen by class name. The target is resolved at run time
 * within the given activity's package.
 */
package app.main.ui;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.CarInfoActivity;

/**
 * 添加车辆：打开添加车牌页
 */
public class AddCarClickListener implements View.OnClickListener {

    /** 添加车牌页 */
    public static final String ADD_CAR_ACTIVITY = "com.zaltelin.ui.AddCarActivity";

    public final CarInfoActivity activity;

    public AddCarClickListener(CarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(activity, ADD_CAR_ACTIVITY);
        // This listener always passes false for this extra.
        intent.putExtra("isFromSelectCarList", false);
        activity.startActivity(intent);
    }
}
