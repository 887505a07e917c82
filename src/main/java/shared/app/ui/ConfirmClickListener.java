/*
 * Confirm handler for the car choice: it reads the checked row, sends that car's plate and colour
 * back as the result and closes the screen, or asks the user to choose.
 */
package shared.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.SelectCarListActivity;

import core.payment.common.support.util.CommonUtils;

/**
 * "确定" on the car choice: the checked car goes back to the caller ("carLicenses",
 * "plate_color") and the list closes.
 */
public class ConfirmClickListener implements View.OnClickListener {

    public final SelectCarListActivity activity;

    public ConfirmClickListener(SelectCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int checked = activity.binding.carList.getCheckedItemPosition();
        // Cars not loaded, nothing checked (ListView gives -1) or a position past the end all lead
        // to the prompt, and the screen stays open.
        if (activity.cars == null || checked < 0 || checked >= activity.cars.size()) {
            CommonUtils.showToast(activity, "请选择车辆");
            return;
        }
        Car car = activity.cars.get(checked);
        Intent data = new Intent();
        data.putExtra("carLicenses", car.getCarNumber());
        data.putExtra("plate_color", car.getPlateColor());
        // RESULT_OK with the plate and colour as extras; the caller reads them in its result
        // handler.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
