/*
 * Shows the current parking as one row. The parent receives no arrearage records, so its row list
 * starts empty. The single row then takes its times from the record and its fees from the fee
 * info.
 */
package app.parking.ui.apollo.selfpay.adapter;

import android.content.Context;

import app.base.data.model.FeeInfo;
import app.base.data.model.ParkingRecord;
import core.common.data.model.ArrearageRecord;

import java.util.Collections;

/**
 * The current parking paid on the pay screen, with its fee so far.
 */
public class FeeInfoAdapter extends ArrearageAdapter {

    public FeeInfoAdapter(Context context, String carNum, int carColor, ParkingRecord record, FeeInfo feeInfo) {
        super(context, carNum, carColor, Collections.singletonList(record), Collections.<ArrearageRecord>emptyList());
        add(record.parkName, record.inTime, record.outTime, feeInfo.getTotalFee(), feeInfo.getPayAmount());
    }
}
