package core.app.ui.apollo.selfpay;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

import core.common.data.model.ArrearageRecord;
import core.payment.common.support.util.CommonUtils;

import java.util.ArrayList;

/**
 * Pays the chosen unpaid records: one is a single arrearage, several are merged (request 2).
 */
public class SubmitClickListener implements View.OnClickListener {

    public final ParkingRecordsDiscountActivity activity;

    public SubmitClickListener(ParkingRecordsDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ArrearageRecord> chosen = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < activity.discountItems.size(); i++) {
            if (activity.discountItems.get(i).selected) {
                chosen.add(activity.arrearRecords.get(i));
                ids.append(ids.length() > 0 ? "," : "").append(activity.arrearRecords.get(i).getId());
            }
        }
        if (chosen.isEmpty()) {
            CommonUtils.showToast(activity, "请选择要缴费的记录");
            return;
        }
        pay(activity, new Intent().putExtra("is_arrearage_record", true).putExtra("is_merge_orders", chosen.size() > 1)
                .putExtra("record_ids", ids.toString()).putExtra("record_list", chosen));
    }

    /** Opens the pay confirmation (request 2) for the car shown; while that screen is not in the app, says so. */
    static void pay(ParkingRecordsDiscountActivity activity, Intent intent) {
        intent.setClassName(activity, "com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity")
                .putExtra("car_num", activity.carLicense).putExtra("car_color", activity.carColor);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            CommonUtils.showToast(activity, "暂不支持在线缴费，请到现场缴费");
            return;
        }
        activity.startActivityForResult(intent, 2);
    }
}
