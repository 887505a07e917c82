/*
 * Actions offered on a current parking row, all run on the activity taken from the
 * DiscountRecordsCallback. onExit asks for confirmation before submitting the exit report, and
 * onQuestion opens the verification screen for a result. onPay wraps the record in a one-item list
 * and goes through SubmitClickListener.pay, the same path used for unpaid records.
 */
package core.app.ui.apollo.selfpay;

import android.content.Intent;

import com.zaltelin.ui.apollo.selfpay.DiscountRecordsCallback;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;
import com.zaltelin.ui.apollo.selfpay.VerifyQuestionOrderActivity;

import core.app.util.AppUtils;
import core.service.api.model.ParkingRecord;

/**
 * The actions on a current parking: report that the car has left, question the record (after
 * the phone is verified: request 4), pay its fee so far (request 2).
 */
public class ParkingRecordItemListener {

    public final ParkingRecordsDiscountActivity activity;

    public ParkingRecordItemListener(DiscountRecordsCallback callback) {
        this.activity = callback.activity;
    }

    public void onExit(final ParkingRecord record) {
        AppUtils.showConfirmDialog(activity, "温馨提示", "确认车辆已离开" + record.parkName + "？", true,
                dialog -> {
                    dialog.dismiss();
                    // The dialog is dismissed before the request is sent, and "1" is passed
                    // through as the exit type.
                    activity.submitExitOperation(record.id, "1");
                });
    }

    public void onQuestion(ParkingRecord record) {
        activity.startActivityForResult(new Intent(activity, VerifyQuestionOrderActivity.class)
                .putExtra("parking_record_id", record.id), 4);
    }

    public void onPay(ParkingRecord record) {
        // is_arrearage_record is false and no is_merge_orders extra is set; inTime and outTime are
        // cast to long for the app.base model.
        SubmitClickListener.pay(activity, new Intent().putExtra("is_arrearage_record", false).putExtra("record_ids", record.id)
                .putExtra("record_list", new java.util.ArrayList<>(java.util.Collections.singletonList(new app.base.data.model.ParkingRecord(
                        record.id, record.parkName, (long) record.inTime, (long) record.outTime, SubmitClickListener.city())))));
    }
}
