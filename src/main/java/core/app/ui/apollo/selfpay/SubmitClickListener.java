/*
 * Collects the selected unpaid records and opens ParkingRecordsSubmitOrderActivity under request
 * 2. pay and city are also used by ParkingRecordItemListener for a single current parking.
 */
package core.app.ui.apollo.selfpay;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

import app.base.data.model.ParkingRecord;
import common.biz.core.session.city.AppSession;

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
        ArrayList<ParkingRecord> chosen = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        // discountItems and arrearRecords must share indexes: item i's selection picks
        // arrearRecords[i].
        for (int i = 0; i < activity.discountItems.size(); i++) {
            if (activity.discountItems.get(i).selected) {
                ArrearageRecord record = activity.arrearRecords.get(i);
                chosen.add(new ParkingRecord(record.id, record.parkName, record.inTime, record.outTime, city()));
                // Ids are joined by commas, so records 12 and 15 give "12,15".
                ids.append(ids.length() > 0 ? "," : "").append(activity.arrearRecords.get(i).getId());
            }
        }
        if (chosen.isEmpty()) {
            CommonUtils.showToast(activity, "请选择要缴费的记录");
            return;
        }
        // is_merge_orders is true only when more than one record is chosen.
        pay(activity, new Intent().putExtra("is_arrearage_record", true).putExtra("is_merge_orders", chosen.size() > 1)
                .putExtra("record_ids", ids.toString()).putExtra("record_list", chosen));
    }

    /** Opens the pay confirmation (request 2) for the car shown. */
    static void pay(ParkingRecordsDiscountActivity activity, Intent intent) {
        // setClass retargets the caller's Intent, which keeps its extras, and the shown car's
        // number and colour are added.
        activity.startActivityForResult(intent.setClass(activity, ParkingRecordsSubmitOrderActivity.class)
                .putExtra("car_num", activity.carLicense).putExtra("car_color", activity.carColor), 2);
    }

    /** The current city's code (the coupons on offer depend on it). */
    static String city() {
        // Null when the session has no config.
        return AppSession.getInstance().config == null ? null : AppSession.getInstance().config.code;
    }
}
