/*
 * Turns arrearage records into two-line list rows for the pay screen. The constructors precompute
 * each row's texts through add, so getView only copies stored strings into the built-in two-line
 * item layout. Subclasses call add to append further rows.
 */
package app.parking.ui.apollo.selfpay.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.base.data.model.ParkingRecord;
import core.common.data.model.ArrearageRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The records paid on the pay screen: park, entry - exit, and the fee (total / to pay), one row each.
 */
public class ArrearageAdapter extends BaseAdapter {

    public final Context context;
    public final String carNum;
    public final int carColor;
    /** Row texts: {park and times, fee}. */
    public final List<String[]> rows = new ArrayList<>();

    public ArrearageAdapter(Context context, String carNum, int carColor, List<ParkingRecord> records,
                            List<ArrearageRecord> arrearageRecords) {
        this.context = context;
        this.carNum = carNum;
        this.carColor = carColor;
        // Only the arrearage list makes rows, one per element; an empty list gives an empty
        // adapter.
        for (ArrearageRecord arrearage : arrearageRecords) {
            add(arrearage.parkName, arrearage.inTime, arrearage.outTime, arrearage.getTotalFee(), arrearage.getPayAmount());
        }
    }

    public ArrearageAdapter(Context context, String carNum, int carColor, ParkingRecord record, ArrearageRecord arrearage) {
        this(context, carNum, carColor, Collections.singletonList(record), Collections.singletonList(arrearage));
    }

    /**
     * Times are in seconds and become milliseconds for DateFormat, so an inTime of 3600 is
     * formatted from 3,600,000 ms. An outTime of zero or less reads 在场 instead of an exit time.
     * Fees are appended as Java doubles, so 12.5 shows as ¥12.5 and 10 shows as ¥10.0.
     */
    protected void add(String parkName, long inTime, long outTime, double total, double pay) {
        String times = DateFormat.format("MM-dd HH:mm", inTime * 1000) + " - "
                + (outTime > 0 ? DateFormat.format("MM-dd HH:mm", outTime * 1000) : "在场");
        rows.add(new String[]{parkName + "  " + times, "停车费 ¥" + total + "  应付 ¥" + pay});
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and both texts are rewritten on every bind, so no text from an
        // earlier position remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(rows.get(position)[0]);
        ((TextView) view.findViewById(android.R.id.text2)).setText(rows.get(position)[1]);
        return view;
    }
}
