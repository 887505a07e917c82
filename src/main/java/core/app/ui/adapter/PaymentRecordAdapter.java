/*
 * Binds a flat list of PaymentRecordItem rows into a ListView, where each item's viewType decides
 * whether it draws as a month header (1) or a payment row (2). getItemViewType and
 * getViewTypeCount split the recycled views into two pools, so getView only receives a convertView
 * of the matching kind. Header rows are plain TextViews built in code and cannot be tapped.
 * Payment rows inflate item_payment_record and combine typeName, a plate colour icon, a
 * description and a free or offline tag. The items list is used as given, so the caller changes it
 * and then notifies the adapter.
 */
package core.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.R;

import core.app.ui.model.PaymentRecordItem;
import core.parking.helper.LocationHelper;

import java.util.ArrayList;

/**
 * The payment records grouped by month: month header rows (viewType 1) and order rows
 * (viewType 2) with type, plate, description, amount and time.
 */
public class PaymentRecordAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Held by reference, not copied, so positions here follow the caller's list directly.
     */
    public final ArrayList<PaymentRecordItem> items;

    public PaymentRecordAdapter(Context context, ArrayList<PaymentRecordItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PaymentRecordItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView needs view types from 0 to getViewTypeCount()-1, so viewType 1 maps to 0 and
        // every other value, including 2, maps to 1.
        return items.get(position).viewType == 1 ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only payment rows respond to taps; month headers, and any item whose viewType is neither
        // 1 nor 2, are disabled.
        return items.get(position).viewType == 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymentRecordItem item = items.get(position);
        if (item.viewType == 1) {
            // A recycled view is reused only if it is already a TextView, otherwise a new one is
            // built; the padding values are pixels.
            TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            header.setPadding(24, 16, 24, 16);
            header.setTextColor(0xff666666);
            header.setTextSize(13);
            header.setText(item.dateTitle);
            return header;
        }
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_payment_record, parent, false);
        }
        ((TextView) view.findViewById(R.id.record_type)).setText(typeName(item.orderType));
        ((TextView) view.findViewById(R.id.record_amount)).setText("¥" + item.amount);
        ((TextView) view.findViewById(R.id.record_time)).setText(item.time);
        TextView plate = view.findViewById(R.id.record_plate);
        plate.setText(item.carId);
        // Resource id 0 clears the left drawable, so a row without a plate shows no colour icon
        // even if its recycled view had one.
        plate.setCompoundDrawablesWithIntrinsicBounds(
                item.carId == null || item.carId.isEmpty() ? 0 : LocationHelper.getPlateColorIcon(item.plateColor), 0, 0, 0);
        String desc = item.desc == null ? "" : item.desc;
        if ("merge_arrearage_order".equals(item.orderType) && !desc.isEmpty()) {
            // a merged payment's description is the number of orders it paid
            desc = "共" + desc + "笔欠费";
        } else if ("service_order".equals(item.orderType) && item.serviceInfo != null && !item.serviceInfo.isEmpty()) {
            // For example desc "A" and serviceInfo "B" give "A B"; an empty desc shows just "B".
            desc = desc.isEmpty() ? item.serviceInfo : desc + " " + item.serviceInfo;
        }
        ((TextView) view.findViewById(R.id.record_desc)).setText(desc);
        TextView tag = view.findViewById(R.id.record_tag);
        // Every branch sets visibility because rows are recycled: without the GONE case a reused
        // row would keep the previous item's tag. A system-free record shows 免费 even if it was
        // also paid offline.
        if (item.systemFree) {
            tag.setText("免费");
            tag.setVisibility(View.VISIBLE);
        } else if (item.offlinePaid || "offline".equals(item.orderSource)) {
            tag.setText("线下");
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
        return view;
    }

    /** The name of an order type code. */
    private static String typeName(String orderType) {
        // Null and any unlisted code fall back to the generic 缴费 label, and the two card codes
        // below share one label.
        if (orderType == null) {
            return "缴费";
        }
        switch (orderType) {
            case "parking_fee":
                return "停车缴费";
            case "merge_arrearage_order":
                return "欠费合并补缴";
            case "arrearage_order":
                return "欠费补缴";
            case "deduct_order":
                return "代扣缴费";
            case "card_order":
                return "路内月卡";
            case "service_order":
                return "月卡服务";
            case "reservation_order":
                return "预约停车";
            case "inside_card_order":
            case "parking_card_order":
                return "路内支付卡";
            case "prepay_order":
                return "预付费停车";
            case "offline_order":
                return "线下缴费";
            default:
                return "缴费";
        }
    }
}
