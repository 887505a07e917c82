/*
 * Turns one ConsumeRecord into a flat list of strings, each label followed by its value, and shows
 * each string as a TextView cell of a grid whose column count the caller passes in. setRecord
 * rebuilds the list and redraws. onBindViewHolder relies on the pairs to colour even positions as
 * labels and odd ones as values.
 */
package core.app.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.format.core.number.NumberFormatter;
import core.biz.apollo.model.ConsumeRecord;
import core.parking.helper.LocationHelper;
import core.service.common.base.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail grid of one consume record: label and value cells in turn, the row filled up to the
 * grid's column count so the cells line up.
 */
public class RecordDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Must be positive: setRecord pads by cells.size() % columns, and 0 would throw
     * ArithmeticException.
     */
    public final int columns;
    public final List<String> cells = new ArrayList<>();

    public RecordDetailAdapter(Context context, int columns) {
        this.context = context;
        this.columns = columns;
    }

    /** Lays out the record's fields as label/value cells. */
    public void setRecord(ConsumeRecord record) {
        cells.clear();
        add("车牌", record.car_id + " " + LocationHelper.getPlateColorName(record.car_id_color));
        add("停车场", record.park_name);
        add("泊位", record.berth_code);
        // Times are multiplied by 1000 before formatting, turning seconds into milliseconds.
        add("入场时间", CommonUtils.formatDateTime(record.in_time * 1000));
        add("出场时间", CommonUtils.formatDateTime(record.out_time * 1000));
        add("支付时间", CommonUtils.formatDateTime(record.pay_time * 1000));
        // Amounts are divided by 100.0, so 500 is formatted from 5.0.
        add("消费金额", "¥" + NumberFormatter.formatAmount(record.amount / 100.0));
        add("余额", "¥" + NumberFormatter.formatAmount(record.balance / 100.0));
        // Eight fields give 16 cells; with 3 columns the loop adds two blanks to reach 18, and
        // with 4 columns it adds none.
        while (cells.size() % columns != 0) {
            cells.add("");
        }
        notifyDataSetChanged();
    }

    private void add(String label, String value) {
        cells.add(label);
        // A null value becomes an empty cell, so each field still adds exactly two cells and the
        // label/value alternation holds.
        cells.add(value == null ? "" : value);
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setGravity(Gravity.CENTER_VERTICAL);
        cell.setPadding(16, 24, 16, 24);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView cell = (TextView) holder.itemView;
        cell.setText(cells.get(position));
        // labels grey, values dark
        cell.setTextColor(position % 2 == 0 ? 0xFF999999 : 0xFF333333);
    }
}
